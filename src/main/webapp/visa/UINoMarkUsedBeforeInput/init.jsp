<%@ include file="/visa/common/top.jspf" %>
<h2>UINoMarkUsedBeforeInput : init</h2>
<form method="post" action="<%=ctx%>/visa/UINoMarkUsedInput.do"><b>UINoMarkUsedInput</b>
InputTime <input name="InputTime" value="<%=v(request,"InputTime")%>"><br>
OperatorCode <input name="OperatorCode" value="<%=v(request,"OperatorCode")%>"><br>
<input type="hidden" name="Quantity" value="">Quantity <input name="Quantity" value="<%=v(request,"Quantity")%>"><br>
userType <input name="userType" value="1"><br>
<input type="hidden" name="visaStatus" value=""><input type="hidden" name="visaStatus" value="03">
<input type="hidden" name="vsCodeVisaKind" value="1">
vsExhaustApproverCode <input name="vsExhaustApproverCode" value="<%=v(request,"vsExhaustApproverCode")%>"><br>
vsExhaustApproverName <input name="vsExhaustApproverName" value="<%=v(request,"vsExhaustApproverName")%>"><br>
vsExhaustHandlerCode <input name="vsExhaustHandlerCode" value="<%=v(request,"vsExhaustHandlerCode")%>"><br>
vsExhaustHandlerName <input name="vsExhaustHandlerName" value="<%=v(request,"vsExhaustHandlerName")%>"><br>
vsUnUsedMarkUseDate <input name="vsUnUsedMarkUseDate" value="<%=v(request,"vsUnUsedMarkUseDate")%>"><br>
vsUnUsedMarkUserCode <input name="vsUnUsedMarkUserCode" value="<%=v(request,"vsUnUsedMarkUserCode")%>"><br>
vsUnUsedMarkUserName <input name="vsUnUsedMarkUserName" value="<%=v(request,"vsUnUsedMarkUserName")%>"><br>
<input type="hidden" name="vsUnUsedMarkVisaCode" value="">vsUnUsedMarkVisaCode <input name="vsUnUsedMarkVisaCode" value="<%=v(request,"vsUnUsedMarkVisaCode")%>"><br>
<input type="hidden" name="vsUnUsedMarkVisaName" value="">vsUnUsedMarkVisaName <input name="vsUnUsedMarkVisaName" value="<%=v(request,"vsUnUsedMarkVisaName")%>"><br>
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
