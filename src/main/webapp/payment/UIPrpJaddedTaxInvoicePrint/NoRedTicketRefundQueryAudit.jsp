<%@ include file="/payment/common/top.jspf" %>
<h2>UIPrpJaddedTaxInvoicePrint : NoRedTicketRefundQueryAudit</h2>
<%@ include file="/payment/UIPrpJaddedTaxInvoicePrint/NoRedTicketRefundUpdate.jspf" %>
<%@ include file="/visa/common/show.jspf" %>
