<%@ include file="/visa/common/top.jspf" %>
<h2>UIPrpDcode : queryContinue</h2>
<form method="post" action="<%=ctx%>/visa/UIPrpDcode.do"><b>UIPrpDcode</b>
<input type="hidden" name="method" value="queryContinue">
pageNo <input name="pageNo" value=""><br>
<input type="submit" value="page"></form>
<form method="post" action="<%=ctx%>/visa/UIPrpDcode.do"><b>UIPrpDcode</b>
<input type="hidden" name="method" value="view">
prpDcodeCodeCode <input name="prpDcodeCodeCode" value=""><br>
prpDcodeCodeType <input name="prpDcodeCodeType" value="<%=v(request,"prpDcodeCodeType")%>"><br>
<input type="submit" value="view"></form>
<%@ include file="/visa/common/show.jspf" %>
