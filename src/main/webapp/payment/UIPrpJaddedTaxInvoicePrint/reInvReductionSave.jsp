<%@ include file="/payment/common/top.jspf" %>
<h2>UIPrpJaddedTaxInvoicePrint : reInvReductionSave</h2>
<%@ include file="/payment/UIPrpJaddedTaxInvoicePrint/reInvReasonList.jspf" %>
<%@ include file="/payment/UIPrpJaddedTaxInvoicePrint/reInvReductionSave.jspf" %>
<%@ include file="/visa/common/show.jspf" %>
