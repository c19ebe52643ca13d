<%@ include file="/payment/common/top.jspf" %>
<h2>UIPrpJaddedTaxInvoicePrint : taxInvPrintQuery</h2>
<%@ include file="/payment/UIPrpJaddedTaxInvoicePrint/taxInvPrintQuery.jspf" %>
<%@ include file="/payment/UIPrpJaddedTaxInvoicePrint/taxInvPrintInfo.jspf" %>
<%@ include file="/visa/common/show.jspf" %>
