<%@ include file="/visa/common/top.jspf" %>
<h2>UIPrpDcode : prepareQuery</h2>
<form method="post" action="<%=ctx%>/visa/UIPrpDcode.do"><b>UIPrpDcode</b>
<input type="hidden" name="method" value="query">
<input type="hidden" name="prpDcodeCodeType" value="<%=v(request,"prpDcodeCodeType")%>">
prpDcodeCodeCName <input name="prpDcodeCodeCName" value=""><br>
prpDcodeCodeCode <input name="prpDcodeCodeCode" value=""><br>
prpDcodeCodeEName <input name="prpDcodeCodeEName" value=""><br>
prpDcodeFlag <input name="prpDcodeFlag" value=""><br>
prpDcodeNewCodeCode <input name="prpDcodeNewCodeCode" value=""><br>
prpDcodeValidStatus <input name="prpDcodeValidStatus" value=""><br>
<input type="submit" value="query"></form>
<form method="post" action="<%=ctx%>/visa/UIPrpDcode.do"><b>UIPrpDcode</b>
<input type="hidden" name="method" value="prepareInsert">
<input type="hidden" name="prpDcodeCodeType" value="<%=v(request,"prpDcodeCodeType")%>">
<input type="submit" value="new"></form>
<%@ include file="/visa/common/show.jspf" %>
