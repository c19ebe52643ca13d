<%@ include file="/payment/common/top.jspf" %>
<h2>UIVsInvoiceLevel : delete</h2>
<form method="post" action="<%=ctx%>/payment/UIVsInvoiceLevel.do"><b>UIVsInvoiceLevel</b>
<input type="hidden" name="method" value="prepareQuery">
<input type="submit" value="prepareQuery"></form>
<%@ include file="/visa/common/show.jspf" %>
