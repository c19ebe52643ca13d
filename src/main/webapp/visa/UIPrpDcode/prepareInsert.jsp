<%@ include file="/visa/common/top.jspf" %>
<h2>UIPrpDcode : prepareInsert</h2>
<form method="post" action="<%=ctx%>/visa/UIPrpDcode.do"><b>UIPrpDcode</b>
<input type="hidden" name="method" value="insert">
permitRiskCode <input name="permitRiskCode" value=""><br>
prpDcodeCodeCName <input name="prpDcodeCodeCName" value=""><br>
prpDcodeCodeCode <input name="prpDcodeCodeCode" value=""><br>
prpDcodeCodeEName <input name="prpDcodeCodeEName" value=""><br>
prpDcodeCodeType <input name="prpDcodeCodeType" value="<%=v(request,"prpDcodeCodeType")%>"><br>
prpDcodeFlag <input name="prpDcodeFlag" value=""><br>
prpDcodeNewCodeCode <input name="prpDcodeNewCodeCode" value=""><br>
prpDcodeValidStatus <input name="prpDcodeValidStatus" value="1"><br>
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
