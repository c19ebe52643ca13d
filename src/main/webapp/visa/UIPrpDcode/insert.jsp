<%@ include file="/visa/common/top.jspf" %>
<h2>UIPrpDcode : insert</h2>
<form method="post" action="<%=ctx%>/visa/UIPrpDcode.do"><b>UIPrpDcode</b>
<input type="hidden" name="method" value="prepareQuery">
prpDcodeCodeType <input name="prpDcodeCodeType" value="<%=v(request,"prpDcodeCodeType")%>"><br>
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
