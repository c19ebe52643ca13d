<%@ include file="/visa/common/top.jspf" %>
<h2>UIPrpDcode : query</h2>
<form method="post" action="<%=ctx%>/visa/UIPrpDcode.do"><b>UIPrpDcode</b>
<input type="hidden" name="method" value="queryContinue">
pageNo <input name="pageNo" value=""><br>
<input type="submit" value="page"></form>
<form method="post" action="<%=ctx%>/visa/UIPrpDcode.do"><b>UIPrpDcode</b>
<input type="hidden" name="method" value="view">
prpDcodeCodeCode <input name="prpDcodeCodeCode" value=""><br>
prpDcodeCodeType <input name="prpDcodeCodeType" value="<%=v(request,"prpDcodeCodeType")%>"><br>
<input type="submit" value="view"></form>
<form method="post" action="<%=ctx%>/visa/UIPrpDcode.do"><b>UIPrpDcode</b>
<input type="hidden" name="method" value="prepareInsert">
<input type="hidden" name="prpDcodeCodeType" value="<%=v(request,"prpDcodeCodeType")%>">
<input type="submit" value="new"></form>
<%@ include file="/visa/common/show.jspf" %>
