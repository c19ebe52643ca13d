<%@ include file="/payment/common/top.jspf" %>
<h2>UIPrpJaddedTaxInvoicePrint : reInvReasonList</h2>
<%@ include file="/payment/UIPrpJaddedTaxInvoicePrint/reInvReasonList.jspf" %>
<%@ include file="/payment/UIPrpJaddedTaxInvoicePrint/reInvReasonSave.jspf" %>
<%@ include file="/visa/common/show.jspf" %>
