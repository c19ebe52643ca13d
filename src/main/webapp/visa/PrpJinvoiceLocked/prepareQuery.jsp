<%@ include file="/visa/common/top.jspf" %>
<h2>PrpJinvoiceLocked : prepareQuery</h2>
<form method="post" action="<%=ctx%>/visa/PrpJinvoiceLocked.do"><b>PrpJinvoiceLocked</b>
AgentCode[] <input name="AgentCode" value="<%=v(request,"AgentCode")%>"><br>
AgreementNo[] <input name="AgreementNo" value="<%=v(request,"AgreementNo")%>"><br>
checkboxSelect[] <input name="checkboxSelect" value="<%=v(request,"checkboxSelect")%>"><br>
Handler1Code[] <input name="Handler1Code" value="<%=v(request,"Handler1Code")%>"><br>
prpDcarGroupGroupCode <input name="prpDcarGroupGroupCode" value="<%=v(request,"prpDcarGroupGroupCode")%>"><br>
prpDcodeCodeCode <input name="prpDcodeCodeCode" value="<%=v(request,"prpDcodeCodeCode")%>"><br>
prpDcodeCodeType <input name="prpDcodeCodeType" value="<%=v(request,"prpDcodeCodeType")%>"><br>
SettleType[] <input name="SettleType" value="<%=v(request,"SettleType")%>"><br>
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
