<%@ include file="/payment/common/top.jspf" %>
<h2>UIPrpJaddedTaxInvoicePrint : taxInvLoanPrintQueryInput</h2>
<%@ include file="/payment/UIPrpJaddedTaxInvoicePrint/taxInvPrintQuery.jspf" %>
<%@ include file="/visa/common/show.jspf" %>
