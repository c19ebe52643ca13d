<%@ include file="/visa/common/top.jspf" %>
<h2>PrpJinvoiceLocked : update</h2>
<form method="post" action="<%=ctx%>/visa/PrpJinvoiceLocked.do"><b>PrpJinvoiceLocked</b>
<input type="hidden" name="method" value="prepareQuery">
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
