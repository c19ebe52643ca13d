<%@ include file="/payment/common/top.jspf" %>
<h2>UIPrpJaddedTaxInvoicePrint : invRedBasicInfo</h2>
<%@ include file="/payment/UIPrpJaddedTaxInvoicePrint/saveInfo.jspf" %>
<%@ include file="/visa/common/show.jspf" %>
