<%@ include file="/visa/common/top.jspf" %>
<h2>UIVsAgHandOver : modifyqueryshow</h2>
<form method="post" action="<%=ctx%>/visa/UIVsAgHandOver.do"><b>UIVsAgHandOver</b>
<input type="hidden" name="UIAction" value="modify">
handOverId <input name="handOverId" value="<%=v(request,"handOverId")%>"><br>
vsAgHandOverAccepterCode <input name="vsAgHandOverAccepterCode" value="<%=v(request,"vsAgHandOverAccepterCode")%>"><br>
vsAgHandOverAccepterName <input name="vsAgHandOverAccepterName" value="<%=v(request,"vsAgHandOverAccepterName")%>"><br>
vsAgHandOverAccepterType <input name="vsAgHandOverAccepterType" value="<%=v(request,"vsAgHandOverAccepterType").length() == 0 ? "0" : v(request,"vsAgHandOverAccepterType")%>"><br>
vsAgHandOverApproverCode <input name="vsAgHandOverApproverCode" value="<%=v(request,"vsAgHandOverApproverCode")%>"><br>
vsAgHandOverApproverName <input name="vsAgHandOverApproverName" value="<%=v(request,"vsAgHandOverApproverName")%>"><br>
vsAgHandOverEndSerialNo <input name="vsAgHandOverEndSerialNo" value="<%=v(request,"vsAgHandOverEndSerialNo")%>"><br>
vsAgHandOverHandlerCode <input name="vsAgHandOverHandlerCode" value="<%=v(request,"vsAgHandOverHandlerCode")%>"><br>
vsAgHandOverHandlerName <input name="vsAgHandOverHandlerName" value="<%=v(request,"vsAgHandOverHandlerName")%>"><br>
vsAgHandOverQuantity <input name="vsAgHandOverQuantity" value="<%=v(request,"vsAgHandOverQuantity")%>"><br>
vsAgHandOverStartSerialNo <input name="vsAgHandOverStartSerialNo" value="<%=v(request,"vsAgHandOverStartSerialNo")%>"><br>
vsAgHandOverSubmitCode <input name="vsAgHandOverSubmitCode" value="<%=v(request,"vsAgHandOverSubmitCode")%>"><br>
vsAgHandOverSubmitName <input name="vsAgHandOverSubmitName" value="<%=v(request,"vsAgHandOverSubmitName")%>"><br>
<input type="hidden" name="vsAgHandOverSubmitType" value="2">
vsAgHandOverVisaCode <input name="vsAgHandOverVisaCode" value="<%=v(request,"vsAgHandOverVisaCode")%>"><br>
<input type="hidden" name="vsAgHandOverVisaKind" value="0">
vsAgHandOverVisaName <input name="vsAgHandOverVisaName" value="<%=v(request,"vsAgHandOverVisaName")%>"><br>
vsAgHandOverVisaStatus <input name="vsAgHandOverVisaStatus" value="<%=v(request,"vsAgHandOverVisaStatus")%>"><br>
<input type="submit" value="modify"></form>
<%@ include file="/visa/common/show.jspf" %>
