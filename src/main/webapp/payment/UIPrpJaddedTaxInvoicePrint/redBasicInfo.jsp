<%@ include file="/payment/common/top.jspf" %>
<h2>UIPrpJaddedTaxInvoicePrint : redBasicInfo</h2>
<%@ include file="/payment/UIPrpJaddedTaxInvoicePrint/invRedBasicInfo.jspf" %>
<%@ include file="/visa/common/show.jspf" %>
