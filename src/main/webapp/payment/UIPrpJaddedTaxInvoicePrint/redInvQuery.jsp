<%@ include file="/payment/common/top.jspf" %>
<h2>UIPrpJaddedTaxInvoicePrint : redInvQuery</h2>
<%@ include file="/payment/UIPrpJaddedTaxInvoicePrint/redInvQuery.jspf" %>
<%@ include file="/payment/UIPrpJaddedTaxInvoicePrint/redBasicInfo.jspf" %>
<%@ include file="/visa/common/show.jspf" %>
