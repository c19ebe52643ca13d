<%@ include file="/payment/common/top.jspf" %>
<h2>UIPrpJaddedTaxInvoicePrint : deductQueryList</h2>
<%@ include file="/payment/UIPrpJaddedTaxInvoicePrint/deductQueryList.jspf" %>
<%@ include file="/visa/common/show.jspf" %>
