<%@ include file="/visa/common/top.jspf" %>
<h2>UIPrpDcode : insert</h2>
<form method="post" action="<%=ctx%>/visa/UIPrpDcode.do"><b>UIPrpDcode</b>
checkboxSelect[] <input name="checkboxSelect" value="<%=v(request,"checkboxSelect")%>"><br>
permitRiskCode <input name="permitRiskCode" value="<%=v(request,"permitRiskCode")%>"><br>
prpDcodeCodeCName <input name="prpDcodeCodeCName" value="<%=v(request,"prpDcodeCodeCName")%>"><br>
prpDcodeCodeCode <input name="prpDcodeCodeCode" value="<%=v(request,"prpDcodeCodeCode")%>"><br>
prpDcodeCodeEName <input name="prpDcodeCodeEName" value="<%=v(request,"prpDcodeCodeEName")%>"><br>
prpDcodeCodeType <input name="prpDcodeCodeType" value="<%=v(request,"prpDcodeCodeType")%>"><br>
prpDcodeFlag <input name="prpDcodeFlag" value="<%=v(request,"prpDcodeFlag")%>"><br>
prpDcodeNewCodeCode <input name="prpDcodeNewCodeCode" value="<%=v(request,"prpDcodeNewCodeCode")%>"><br>
prpDcodeValidStatus <input name="prpDcodeValidStatus" value="<%=v(request,"prpDcodeValidStatus")%>"><br>
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
