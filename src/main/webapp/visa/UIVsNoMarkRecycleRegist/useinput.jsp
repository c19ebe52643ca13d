<%@ include file="/visa/common/top.jspf" %>
<h2>UIVsNoMarkRecycleRegist : useinput</h2>
<form method="post" action="<%=ctx%>/visa/UIVsNoMarkRecycleRegist.do"><b>UIVsNoMarkRecycleRegist</b>
<input type="hidden" name="UIAction" value="inputSave">
confirmType <input name="confirmType" value="0"><br>
submitType <input name="submitType" value="<%=v(request,"DZSYS")%>"><br>
<input type="hidden" name="visaStatus" value="">visaStatus <input name="visaStatus" value="<%=v(request,"visaStatus")%>"><br>
vsRecycleApproverCode <input name="vsRecycleApproverCode" value="<%=v(request,"vsRecycleApproverCode")%>"><br>
vsRecycleApproverName <input name="vsRecycleApproverName" value="<%=v(request,"vsRecycleApproverName")%>"><br>
vsRecycleConfirmCode <input name="vsRecycleConfirmCode" value="<%=v(request,"vsRecycleConfirmCode")%>"><br>
vsRecycleConfirmName <input name="vsRecycleConfirmName" value="<%=v(request,"vsRecycleConfirmName")%>"><br>
vsRecycleHandlerCode <input name="vsRecycleHandlerCode" value="<%=v(request,"vsRecycleHandlerCode")%>"><br>
vsRecycleHandlerName <input name="vsRecycleHandlerName" value="<%=v(request,"vsRecycleHandlerName")%>"><br>
<input type="hidden" name="vsRecycleQuantity" value="">vsRecycleQuantity <input name="vsRecycleQuantity" value="<%=v(request,"vsRecycleQuantity")%>"><br>
<input type="hidden" name="vsRecycleRecycleExplain" value="">vsRecycleRecycleExplain <input name="vsRecycleRecycleExplain" value="<%=v(request,"vsRecycleRecycleExplain")%>"><br>
vsRecycleSubmitCode <input name="vsRecycleSubmitCode" value="<%=v(request,"vsRecycleSubmitCode")%>"><br>
vsRecycleSubmitDate <input name="vsRecycleSubmitDate" value="<%=v(request,"vsRecycleSubmitDate")%>"><br>
vsRecycleSubmitName <input name="vsRecycleSubmitName" value="<%=v(request,"vsRecycleSubmitName")%>"><br>
<input type="hidden" name="vsRecycleVisaCode" value="">vsRecycleVisaCode <input name="vsRecycleVisaCode" value="<%=v(request,"vsRecycleVisaCode")%>"><br>
<input type="hidden" name="vsRecycleVisaKind" value="1">
<input type="hidden" name="vsRecycleVisaName" value="">vsRecycleVisaName <input name="vsRecycleVisaName" value="<%=v(request,"vsRecycleVisaName")%>"><br>
<input type="submit" value="inputSave"></form>
<form method="post" action="<%=ctx%>/visa/UIVsNoMarkRecycleRegist.do"><b>UIVsNoMarkRecycleRegist</b>
<input type="hidden" name="UIAction" value="deletequery">
rowsPerPage <input name="rowsPerPage" value="<%=v(request,"rowsPerPage").length() == 0 ? "20" : v(request,"rowsPerPage")%>"><br>
<input type="submit" value="deletequery"></form>
<%@ include file="/visa/common/show.jspf" %>
