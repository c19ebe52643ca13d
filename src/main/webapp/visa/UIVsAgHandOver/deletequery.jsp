<%@ include file="/visa/common/top.jspf" %>
<h2>UIVsAgHandOver : deletequery</h2>
<form method="post" action="<%=ctx%>/visa/UIVsAgHandOver.do"><b>UIVsAgHandOver</b>
conditions <input name="conditions" value="<%=v(request,"conditions")%>"><br>
EndSerialNo <input name="EndSerialNo" value="<%=v(request,"EndSerialNo")%>"><br>
<input type="hidden" name="handOverId" value="">handOverId <input name="handOverId" value="<%=v(request,"handOverId")%>"><br>
HandOverID <input name="HandOverID" value="<%=v(request,"HandOverID")%>"><br>
pageNo <input name="pageNo" value="<%=v(request,"pageNo").length() == 0 ? "1" : v(request,"pageNo")%>"><br>
rowsPerPage <input name="rowsPerPage" value="<%=v(request,"rowsPerPage").length() == 0 ? "20" : v(request,"rowsPerPage")%>"><br>
StartSerialNo <input name="StartSerialNo" value="<%=v(request,"StartSerialNo")%>"><br>
SubmitCode <input name="SubmitCode" value="<%=v(request,"SubmitCode")%>"><br>
UIAction <input name="UIAction" value="<%=v(request,"UIAction")%>"><br>
VisaCode <input name="VisaCode" value="<%=v(request,"VisaCode")%>"><br>
VisaName <input name="VisaName" value="<%=v(request,"VisaName")%>"><br>
vsAgHandOverAccepterCode <input name="vsAgHandOverAccepterCode" value="<%=v(request,"vsAgHandOverAccepterCode")%>"><br>
vsAgHandOverAccepterName <input name="vsAgHandOverAccepterName" value="<%=v(request,"vsAgHandOverAccepterName")%>"><br>
vsAgHandOverAccepterType <input name="vsAgHandOverAccepterType" value="<%=v(request,"vsAgHandOverAccepterType")%>"><br>
vsAgHandOverApproverCode <input name="vsAgHandOverApproverCode" value="<%=v(request,"vsAgHandOverApproverCode")%>"><br>
vsAgHandOverApproverName <input name="vsAgHandOverApproverName" value="<%=v(request,"vsAgHandOverApproverName")%>"><br>
<input type="hidden" name="vsAgHandOverEndSerialNo" value="">vsAgHandOverEndSerialNo <input name="vsAgHandOverEndSerialNo" value="<%=v(request,"vsAgHandOverEndSerialNo")%>"><br>
vsAgHandOverHandlerCode <input name="vsAgHandOverHandlerCode" value="<%=v(request,"vsAgHandOverHandlerCode")%>"><br>
vsAgHandOverHandlerName <input name="vsAgHandOverHandlerName" value="<%=v(request,"vsAgHandOverHandlerName")%>"><br>
<input type="hidden" name="vsAgHandOverQuantity" value="">vsAgHandOverQuantity <input name="vsAgHandOverQuantity" value="<%=v(request,"vsAgHandOverQuantity")%>"><br>
<input type="hidden" name="vsAgHandOverStartSerialNo" value="">vsAgHandOverStartSerialNo <input name="vsAgHandOverStartSerialNo" value="<%=v(request,"vsAgHandOverStartSerialNo")%>"><br>
vsAgHandOverSubmitCode <input name="vsAgHandOverSubmitCode" value="<%=v(request,"vsAgHandOverSubmitCode")%>"><br>
vsAgHandOverSubmitName <input name="vsAgHandOverSubmitName" value="<%=v(request,"vsAgHandOverSubmitName")%>"><br>
vsAgHandOverSubmitType <input name="vsAgHandOverSubmitType" value="<%=v(request,"vsAgHandOverSubmitType")%>"><br>
<input type="hidden" name="vsAgHandOverVisaCode" value="">vsAgHandOverVisaCode <input name="vsAgHandOverVisaCode" value="<%=v(request,"vsAgHandOverVisaCode")%>"><br>
vsAgHandOverVisaKind <input name="vsAgHandOverVisaKind" value="<%=v(request,"vsAgHandOverVisaKind")%>"><br>
<input type="hidden" name="vsAgHandOverVisaName" value="">vsAgHandOverVisaName <input name="vsAgHandOverVisaName" value="<%=v(request,"vsAgHandOverVisaName")%>"><br>
<input type="hidden" name="vsAgHandOverVisaStatus" value="">vsAgHandOverVisaStatus <input name="vsAgHandOverVisaStatus" value="<%=v(request,"vsAgHandOverVisaStatus")%>"><br>
<input type="submit" value="submit"></form>
<form method="post" action="<%=ctx%>/visa/UIVsAgHandOver.do"><b>UIVsAgHandOver</b>
<input type="hidden" name="UIAction" value="deleteQueryDetail">
handOverId <input name="handOverId" value="<%=v(request,"handOverId")%>"><br>
<input type="submit" value="deleteQueryDetail"></form>
<%@ include file="/visa/common/show.jspf" %>
