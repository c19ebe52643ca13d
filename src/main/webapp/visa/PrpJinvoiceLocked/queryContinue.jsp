<%@ include file="/visa/common/top.jspf" %>
<h2>PrpJinvoiceLocked : queryContinue</h2>
<form method="post" action="<%=ctx%>/visa/PrpJinvoiceLocked.do"><b>PrpJinvoiceLocked</b>
<input type="hidden" name="method" value="view">
prpDcodeCodeCode <input name="prpDcodeCodeCode" value=""><br>
prpDcodeCodeType <input name="prpDcodeCodeType" value="<%=v(request,"prpDcodeCodeType")%>"><br>
<input type="submit" value="view"></form>
<%@ include file="/visa/common/show.jspf" %>
