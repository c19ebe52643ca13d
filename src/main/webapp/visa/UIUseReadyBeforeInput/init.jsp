<%@ include file="/visa/common/top.jspf" %>
<h2>UIUseReadyBeforeInput : init</h2>
<form method="post" action="<%=ctx%>/visa/UIUseReadyInput.do"><b>UIUseReadyInput</b>
annulType <input name="annulType" value="<%=v(request,"annulType")%>"><br>
<input type="hidden" name="BusinessNo" value="">BusinessNo <input name="BusinessNo" value="<%=v(request,"BusinessNo")%>"><br>
InputTime <input name="InputTime" value="<%=v(request,"InputTime")%>"><br>
<input type="hidden" name="LoseReason" value="">LoseReason <input name="LoseReason" value="<%=v(request,"LoseReason")%>"><br>
OperatorCode <input name="OperatorCode" value="<%=v(request,"OperatorCode")%>"><br>
<input type="hidden" name="Quantity" value="">Quantity <input name="Quantity" value="<%=v(request,"Quantity")%>"><br>
remark <input name="remark" value="<%=v(request,"userCode")%>"><br>
<input type="hidden" name="visaStatus" value="">visaStatus <input name="visaStatus" value="<%=v(request,"visaStatus")%>"><br>
<input type="hidden" name="vsCodeVisaKind" value="F">
vsExhaustHandlerCode <input name="vsExhaustHandlerCode" value="<%=v(request,"vsExhaustHandlerCode")%>"><br>
vsExhaustHandlerName <input name="vsExhaustHandlerName" value="<%=v(request,"vsExhaustHandlerName")%>"><br>
<input type="hidden" name="vsProvideEndSerialNo" value="">vsProvideEndSerialNo <input name="vsProvideEndSerialNo" value="<%=v(request,"vsProvideEndSerialNo")%>"><br>
<input type="hidden" name="vsProvideStartSerialNo" value="">vsProvideStartSerialNo <input name="vsProvideStartSerialNo" value="<%=v(request,"vsProvideStartSerialNo")%>"><br>
vsUnUsedMarkUseDate <input name="vsUnUsedMarkUseDate" value="<%=v(request,"vsUnUsedMarkUseDate")%>"><br>
<input type="hidden" name="vsUnUsedMarkVisaCode" value="">vsUnUsedMarkVisaCode <input name="vsUnUsedMarkVisaCode" value="<%=v(request,"vsUnUsedMarkVisaCode")%>"><br>
<input type="hidden" name="vsUnUsedMarkVisaName" value="">vsUnUsedMarkVisaName <input name="vsUnUsedMarkVisaName" value="<%=v(request,"vsUnUsedMarkVisaName")%>"><br>
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
