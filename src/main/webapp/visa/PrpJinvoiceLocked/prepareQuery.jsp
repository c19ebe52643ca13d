<%@ include file="/visa/common/top.jspf" %>
<h2>PrpJinvoiceLocked : prepareQuery</h2>
<form method="post" action="<%=ctx%>/visa/PrpJinvoiceLocked.do"><b>PrpJinvoiceLocked</b>
<input type="hidden" name="method" value="query">
<input type="submit" value="query"></form>
<%@ include file="/visa/common/show.jspf" %>
