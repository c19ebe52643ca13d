<%@ include file="/payment/common/top.jspf" %>
<h2>UIPrpJaddedTaxInvoicePrint : invoiceQuery</h2>
<%@ include file="/payment/UIPrpJaddedTaxInvoicePrint/invoiceQuery.jspf" %>
<%@ include file="/payment/UIPrpJaddedTaxInvoicePrint/invoiceStatusResult.jspf" %>
<%@ include file="/payment/UIPrpJaddedTaxInvoicePrint/reInvReasonSave.jspf" %>
<%@ include file="/payment/UIPrpJaddedTaxInvoicePrint/historydataResult.jspf" %>
<%@ include file="/visa/common/show.jspf" %>
