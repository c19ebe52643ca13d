<%@ include file="/payment/common/top.jspf" %>
<h2>UIPrpJaddedTaxInvoicePrint : NoRedTicketRefundQueryInput</h2>
<%@ include file="/payment/UIPrpJaddedTaxInvoicePrint/NoRedTicketRefundQuery.jspf" %>
<%@ include file="/visa/common/show.jspf" %>
