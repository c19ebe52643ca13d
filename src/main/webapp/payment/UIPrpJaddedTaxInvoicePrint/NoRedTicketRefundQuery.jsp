<%@ include file="/payment/common/top.jspf" %>
<h2>UIPrpJaddedTaxInvoicePrint : NoRedTicketRefundQuery</h2>
<%@ include file="/payment/UIPrpJaddedTaxInvoicePrint/NoRedTicketRefundQuery.jspf" %>
<%@ include file="/payment/UIPrpJaddedTaxInvoicePrint/NoRedTicketRefundQueryAudit.jspf" %>
<%@ include file="/visa/common/show.jspf" %>
