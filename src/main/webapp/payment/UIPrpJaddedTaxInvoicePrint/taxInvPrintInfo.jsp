<%@ include file="/payment/common/top.jspf" %>
<h2>UIPrpJaddedTaxInvoicePrint : taxInvPrintInfo</h2>
<%@ include file="/payment/UIPrpJaddedTaxInvoicePrint/taxInvPrintInfoSave.jspf" %>
<%@ include file="/visa/common/show.jspf" %>
