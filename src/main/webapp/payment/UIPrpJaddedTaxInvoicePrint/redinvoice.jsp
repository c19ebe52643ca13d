<%@ include file="/payment/common/top.jspf" %>
<h2>UIPrpJaddedTaxInvoicePrint : redinvoice</h2>
<%@ include file="/payment/UIPrpJaddedTaxInvoicePrint/redInvQuery.jspf" %>
<%@ include file="/visa/common/show.jspf" %>
