<%@ include file="/payment/common/top.jspf" %>
<h2>UIHNExportInspectionData : preHNExportNew</h2>

<form method="post" action="<%=ctx%>/payment/UIHNExportInspectionData.do">
EditType <input name="EditType" value="<%=v(request,"EditType")%>"><br>
endDate <input name="endDate" value="<%=v(request,"endDate")%>"><br>
CenterCode[] <input name="CenterCode" value="<%=v(request,"CenterCode")%>"><br>
userCode <input name="userCode" value="<%=v(request,"userCode")%>"><br>
comCode <input name="comCode" value="<%=v(request,"comCode")%>"><br>
visaCode[] <input name="visaCode" value="<%=v(request,"visaCode")%>"><br>
visaCount[] <input name="visaCount" value="<%=v(request,"visaCount")%>"><br>
startSerialno[] <input name="startSerialno" value="<%=v(request,"startSerialno")%>"><br>
endSerialno[] <input name="endSerialno" value="<%=v(request,"endSerialno")%>"><br>
visaStatus[] <input name="visaStatus" value="<%=v(request,"visaStatus")%>"><br>
sumPremium[] <input name="sumPremium" value="<%=v(request,"sumPremium")%>"><br>
vehicletax[] <input name="vehicletax" value="<%=v(request,"vehicletax")%>"><br>
startUseDate[] <input name="startUseDate" value="<%=v(request,"startUseDate")%>"><br>
endUseDate[] <input name="endUseDate" value="<%=v(request,"endUseDate")%>"><br>
visaPre[] <input name="visaPre" value="<%=v(request,"visaPre")%>"><br>
tariffName[] <input name="tariffName" value="<%=v(request,"tariffName")%>"><br>
tariffCode[] <input name="tariffCode" value="<%=v(request,"tariffCode")%>"><br>
zhinajin[] <input name="zhinajin" value="<%=v(request,"zhinajin")%>"><br>
useDate[] <input name="useDate" value="<%=v(request,"useDate")%>"><br>
remark[] <input name="remark" value="<%=v(request,"remark")%>"><br>
businessno[] <input name="businessno" value="<%=v(request,"businessno")%>"><br>
coinsVisaCode[] <input name="coinsVisaCode" value="<%=v(request,"coinsVisaCode")%>"><br>
coinsVisaSerialNo[] <input name="coinsVisaSerialNo" value="<%=v(request,"coinsVisaSerialNo")%>"><br>
premium[] <input name="premium" value="<%=v(request,"premium")%>"><br>
payrefname[] <input name="payrefname" value="<%=v(request,"payrefname")%>"><br>
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
