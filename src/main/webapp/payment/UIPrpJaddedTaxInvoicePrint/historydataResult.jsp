<%@ include file="/payment/common/top.jspf" %>
<h2>UIPrpJaddedTaxInvoicePrint : historydataResult</h2>
<%@ include file="/payment/UIPrpJaddedTaxInvoicePrint/historydataResult.jspf" %>
<%@ include file="/payment/UIPrpJaddedTaxInvoicePrint/reInvReductionSave.jspf" %>
<%@ include file="/visa/common/show.jspf" %>
