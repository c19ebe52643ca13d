<%@ include file="/visa/common/top.jspf" %>
<h2>UIRecycleRegistInputIni : success</h2>
<form method="post" action="<%=ctx%>/visa/UIRecycleRegistSave.do"><b>UIRecycleRegistSave</b>
<input type="hidden" name="confirmType" value="0">
<input type="hidden" name="submitType" value="1">
vsRecycleApproverCode <input name="vsRecycleApproverCode" value="<%=v(request,"vsRecycleApproverCode")%>"><br>
vsRecycleApproverName <input name="vsRecycleApproverName" value="<%=v(request,"vsRecycleApproverName")%>"><br>
vsRecycleConfirmCode <input name="vsRecycleConfirmCode" value="<%=v(request,"vsRecycleConfirmCode")%>"><br>
vsRecycleConfirmName <input name="vsRecycleConfirmName" value="<%=v(request,"vsRecycleConfirmName")%>"><br>
<input type="hidden" name="vsRecycleEndSerialNo" value="">vsRecycleEndSerialNo <input name="vsRecycleEndSerialNo" value="<%=v(request,"vsRecycleEndSerialNo")%>"><br>
vsRecycleHandlerCode <input name="vsRecycleHandlerCode" value="<%=v(request,"vsRecycleHandlerCode")%>"><br>
vsRecycleHandlerName <input name="vsRecycleHandlerName" value="<%=v(request,"vsRecycleHandlerName")%>"><br>
<input type="hidden" name="vsRecycleQuantity" value="">vsRecycleQuantity <input name="vsRecycleQuantity" value=""><br>
<input type="hidden" name="vsRecycleRecycleExplain" value="">vsRecycleRecycleExplain <input name="vsRecycleRecycleExplain" value="<%=v(request,"vsRecycleRecycleExplain")%>"><br>
<input type="hidden" name="vsRecycleStartSerialNo" value="">vsRecycleStartSerialNo <input name="vsRecycleStartSerialNo" value="<%=v(request,"vsRecycleStartSerialNo")%>"><br>
vsRecycleSubmitCode <input name="vsRecycleSubmitCode" value="<%=v(request,"vsRecycleSubmitCode")%>"><br>
vsRecycleSubmitDate <input name="vsRecycleSubmitDate" value="<%=v(request,"vsRecycleSubmitDate")%>"><br>
vsRecycleSubmitName <input name="vsRecycleSubmitName" value="<%=v(request,"vsRecycleSubmitName")%>"><br>
<input type="hidden" name="vsRecycleVisaCode" value="">vsRecycleVisaCode <input name="vsRecycleVisaCode" value="<%=v(request,"vsRecycleVisaCode")%>"><br>
<input type="hidden" name="vsRecycleVisaKind" value=""><input type="hidden" name="vsRecycleVisaKind" value="F">
<input type="hidden" name="vsRecycleVisaName" value="">vsRecycleVisaName <input name="vsRecycleVisaName" value="<%=v(request,"vsRecycleVisaName")%>"><br>
<input type="hidden" name="vsRecycleVisaStatus" value="">vsRecycleVisaStatus <input name="vsRecycleVisaStatus" value="<%=v(request,"vsRecycleVisaStatus")%>"><br>
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
