<%@ include file="/visa/common/top.jspf" %>
<h2>UIPrpDcode : prepareUpdate</h2>
<form method="post" action="<%=ctx%>/visa/UIPrpDcode.do"><b>UIPrpDcode</b>
<input type="hidden" name="method" value="update">
<input type="hidden" name="prpDcodeCodeCode" value="<%=v(request,"prpDcodeCodeCode")%>">
<input type="hidden" name="prpDcodeCodeType" value="<%=v(request,"prpDcodeCodeType")%>">
permitRiskCode <input name="permitRiskCode" value="<%=v(request,"prpDcodePermitRiskCode")%>"><br>
prpDcodeCodeCName <input name="prpDcodeCodeCName" value="<%=v(request,"prpDcodeCodeCName")%>"><br>
prpDcodeCodeEName <input name="prpDcodeCodeEName" value="<%=v(request,"prpDcodeCodeEName")%>"><br>
prpDcodeFlag <input name="prpDcodeFlag" value="<%=v(request,"prpDcodeFlag")%>"><br>
prpDcodeNewCodeCode <input name="prpDcodeNewCodeCode" value="<%=v(request,"prpDcodeNewCodeCode")%>"><br>
prpDcodeValidStatus <input name="prpDcodeValidStatus" value="<%=v(request,"prpDcodeValidStatus")%>"><br>
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
