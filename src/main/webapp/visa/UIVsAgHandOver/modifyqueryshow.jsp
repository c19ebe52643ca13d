<%@ include file="/visa/common/top.jspf" %>
<h2>UIVsAgHandOver : modifyqueryshow</h2>
<form method="post" action="<%=ctx%>/visa/UIVsAgHandOver.do"><b>UIVsAgHandOver</b>
<input type="hidden" name="UIAction" value="modify">
handOverId <input name="handOverId" value="<%=v(request,"handOverId")%>"><br>
vsAgHandOverAccepterCode <input name="vsAgHandOverAccepterCode" value="<%=v(request,"HandOverAccepterCode")%>"><br>
vsAgHandOverAccepterName <input name="vsAgHandOverAccepterName" value="<%=v(request,"HandOverAccepterName")%>"><br>
vsAgHandOverAccepterType <input name="vsAgHandOverAccepterType" value="<%=v(request,"HandOverAccepterType").length() == 0 ? "0" : v(request,"HandOverAccepterType")%>"><br>
vsAgHandOverApproverCode <input name="vsAgHandOverApproverCode" value="<%=v(request,"HandOverApproverCode")%>"><br>
vsAgHandOverApproverName <input name="vsAgHandOverApproverName" value="<%=v(request,"HandOverApproverName")%>"><br>
vsAgHandOverEndSerialNo <input name="vsAgHandOverEndSerialNo" value="<%=v(request,"HandOverEndSerialNo")%>"><br>
vsAgHandOverHandlerCode <input name="vsAgHandOverHandlerCode" value="<%=v(request,"HandOverHandlerCode")%>"><br>
vsAgHandOverHandlerName <input name="vsAgHandOverHandlerName" value="<%=v(request,"HandOverHandlerName")%>"><br>
vsAgHandOverQuantity <input name="vsAgHandOverQuantity" value="<%=v(request,"HandOverQuantity")%>"><br>
vsAgHandOverStartSerialNo <input name="vsAgHandOverStartSerialNo" value="<%=v(request,"HandOverStartSerialNo")%>"><br>
vsAgHandOverSubmitCode <input name="vsAgHandOverSubmitCode" value="<%=v(request,"HandOverSubmitCode")%>"><br>
vsAgHandOverSubmitName <input name="vsAgHandOverSubmitName" value="<%=v(request,"HandOverSubmitName")%>"><br>
<input type="hidden" name="vsAgHandOverSubmitType" value="2">
vsAgHandOverVisaCode <input name="vsAgHandOverVisaCode" value="<%=v(request,"HandOverVisaCode")%>"><br>
<input type="hidden" name="vsAgHandOverVisaKind" value="0">
vsAgHandOverVisaName <input name="vsAgHandOverVisaName" value="<%=v(request,"HandOverVisaName")%>"><br>
vsAgHandOverVisaStatus <input name="vsAgHandOverVisaStatus" value="<%=v(request,"HandOverVisaStatus")%>"><br>
<input type="submit" value="modify"></form>
<%@ include file="/visa/common/show.jspf" %>
