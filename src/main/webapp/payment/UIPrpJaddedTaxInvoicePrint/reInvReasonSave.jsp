<%@ include file="/payment/common/top.jspf" %>
<h2>UIPrpJaddedTaxInvoicePrint : reInvReasonSave</h2>
<%@ include file="/payment/UIPrpJaddedTaxInvoicePrint/reInvReasonList.jspf" %>
<%@ include file="/visa/common/show.jspf" %>
