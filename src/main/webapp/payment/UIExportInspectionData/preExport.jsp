<%@ include file="/payment/common/top.jspf" %>
<h2>UIExportInspectionData : preExport</h2>

<form method="post" action="<%=ctx%>/payment/UIExportInspectionData.do">
EditType <input name="EditType" value="<%=v(request,"EditType")%>"><br>
endDate <input name="endDate" value="<%=v(request,"endDate")%>"><br>
CenterCode[] <input name="CenterCode" value="<%=v(request,"CenterCode")%>"><br>
userCode <input name="userCode" value="<%=v(request,"userCode")%>"><br>
comCode <input name="comCode" value="<%=v(request,"comCode")%>"><br>
visaPre[] <input name="visaPre" value="<%=v(request,"visaPre")%>"><br>
visaCode[] <input name="visaCode" value="<%=v(request,"visaCode")%>"><br>
visaCount[] <input name="visaCount" value="<%=v(request,"visaCount")%>"><br>
startSerialno[] <input name="startSerialno" value="<%=v(request,"startSerialno")%>"><br>
endSerialno[] <input name="endSerialno" value="<%=v(request,"endSerialno")%>"><br>
visaStatus[] <input name="visaStatus" value="<%=v(request,"visaStatus")%>"><br>
tariffName[] <input name="tariffName" value="<%=v(request,"tariffName")%>"><br>
tariffCode[] <input name="tariffCode" value="<%=v(request,"tariffCode")%>"><br>
sumPremium[] <input name="sumPremium" value="<%=v(request,"sumPremium")%>"><br>
remark[] <input name="remark" value="<%=v(request,"remark")%>"><br>
coinsVisaCode[] <input name="coinsVisaCode" value="<%=v(request,"coinsVisaCode")%>"><br>
coinsVisaSerialNo[] <input name="coinsVisaSerialNo" value="<%=v(request,"coinsVisaSerialNo")%>"><br>
vehicleTax[] <input name="vehicleTax" value="<%=v(request,"vehicleTax")%>"><br>
visaStatustotal[] <input name="visaStatustotal" value="<%=v(request,"visaStatustotal")%>"><br>
sumPremiumtotal[] <input name="sumPremiumtotal" value="<%=v(request,"sumPremiumtotal")%>"><br>
sumvehicletax <input name="sumvehicletax" value="<%=v(request,"sumvehicletax")%>"><br>
sumzhinajin <input name="sumzhinajin" value="<%=v(request,"sumzhinajin")%>"><br>
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
