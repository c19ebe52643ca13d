<%@ include file="/payment/common/top.jspf" %>
<h2>UIPrpJRecordEliminateProcess : RecordLimiateList</h2>

<form method="post" action="<%=ctx%>/payment/UIPrpJRecordEliminateProcess.do">
EditType <input name="EditType" value="<%=v(request,"EditType")%>"><br>
EliminateType <input name="EliminateType" value="<%=v(request,"EliminateType")%>"><br>
CertiType <input name="CertiType" value="<%=v(request,"CertiType")%>"><br>
CertiNoList <input name="CertiNoList" value="<%=v(request,"CertiNoList")%>"><br>
RiskCode <input name="RiskCode" value="<%=v(request,"RiskCode")%>"><br>
RiskCodeSign <input name="RiskCodeSign" value="<%=v(request,"RiskCodeSign")%>"><br>
BusinessNature <input name="BusinessNature" value="<%=v(request,"BusinessNature")%>"><br>
BusinessNatureSign <input name="BusinessNatureSign" value="<%=v(request,"BusinessNatureSign")%>"><br>
Handler1CodeSign <input name="Handler1CodeSign" value="<%=v(request,"Handler1CodeSign")%>"><br>
Handler1Code <input name="Handler1Code" value="<%=v(request,"Handler1Code")%>"><br>
sqlPart[] <input name="sqlPart" value="<%=v(request,"sqlPart")%>"><br>
eliminateNo[] <input name="eliminateNo" value="<%=v(request,"eliminateNo")%>"><br>
policyNo[] <input name="policyNo" value="<%=v(request,"policyNo")%>"><br>
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
