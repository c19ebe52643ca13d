<%@ include file="/visa/common/top.jspf" %>
<h2>UIVsNoMarkRecycleRegist : deletequery</h2>
<form method="post" action="<%=ctx%>/visa/UIVsNoMarkRecycleRegist.do"><b>UIVsNoMarkRecycleRegist</b>
conditions <input name="conditions" value="<%=v(request,"conditions")%>"><br>
confirmType <input name="confirmType" value="<%=v(request,"confirmType")%>"><br>
pageNo <input name="pageNo" value="<%=v(request,"pageNo").length() == 0 ? "1" : v(request,"pageNo")%>"><br>
<input type="hidden" name="recycleID" value="">recycleID[] <input name="recycleID" value="<%=v(request,"recycleID")%>"><br>
rowsPerPage <input name="rowsPerPage" value="<%=v(request,"rowsPerPage").length() == 0 ? "20" : v(request,"rowsPerPage")%>"><br>
submitType <input name="submitType" value="<%=v(request,"submitType")%>"><br>
totalPage <input name="totalPage" value="<%=v(request,"totalPage")%>"><br>
UIAction <input name="UIAction" value="<%=v(request,"UIAction")%>"><br>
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
vsRecycleVisaKind <input name="vsRecycleVisaKind" value="<%=v(request,"vsRecycleVisaKind")%>"><br>
<input type="hidden" name="vsRecycleVisaName" value="">vsRecycleVisaName <input name="vsRecycleVisaName" value="<%=v(request,"vsRecycleVisaName")%>"><br>
<input type="submit" value="submit"></form>
<form method="post" action="<%=ctx%>/visa/UIVsNoMarkRecycleRegist.do"><b>UIVsNoMarkRecycleRegist</b>
<input type="hidden" name="UIAction" value="queryDetail">
conditions <input name="conditions" value="<%=v(request,"conditions")%>"><br>
pageNo <input name="pageNo" value="<%=v(request,"pageNo").length() == 0 ? "1" : v(request,"pageNo")%>"><br>
recycleID <input name="recycleID" value="<%=v(request,"recycleID")%>"><br>
totalPage <input name="totalPage" value="<%=v(request,"totalPage")%>"><br>
<input type="submit" value="queryDetail"></form>
<%@ include file="/visa/common/show.jspf" %>
