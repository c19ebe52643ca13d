<%@ include file="/visa/common/top.jspf" %>
<h2>UIVsAgHandOver : fail</h2>
<form method="post" action="<%=ctx%>/visa/UIVsAgHandOver.do"><b>UIVsAgHandOver</b>
<input type="hidden" name="UIAction" value="submit">
vsAgHandOverAccepterCode <input name="vsAgHandOverAccepterCode" value="<%=v(request,"vsAgHandOverAccepterCode")%>"><br>
vsAgHandOverAccepterName <input name="vsAgHandOverAccepterName" value="<%=v(request,"vsAgHandOverAccepterName")%>"><br>
vsAgHandOverAccepterType <input name="vsAgHandOverAccepterType" value="<%=v(request,"vsAgHandOverAccepterType").length() == 0 ? "0" : v(request,"vsAgHandOverAccepterType")%>"><br>
vsAgHandOverApproverCode <input name="vsAgHandOverApproverCode" value="<%=v(request,"vsAgHandOverApproverCode")%>"><br>
vsAgHandOverApproverName <input name="vsAgHandOverApproverName" value="<%=v(request,"vsAgHandOverApproverName")%>"><br>
<input type="hidden" name="vsAgHandOverEndSerialNo" value="">vsAgHandOverEndSerialNo <input name="vsAgHandOverEndSerialNo" value="<%=v(request,"vsAgHandOverEndSerialNo")%>"><br>
vsAgHandOverHandlerCode <input name="vsAgHandOverHandlerCode" value="<%=v(request,"vsAgHandOverHandlerCode")%>"><br>
vsAgHandOverHandlerName <input name="vsAgHandOverHandlerName" value="<%=v(request,"vsAgHandOverHandlerName")%>"><br>
<input type="hidden" name="vsAgHandOverQuantity" value="">vsAgHandOverQuantity <input name="vsAgHandOverQuantity" value="<%=v(request,"vsAgHandOverQuantity")%>"><br>
<input type="hidden" name="vsAgHandOverStartSerialNo" value="">vsAgHandOverStartSerialNo <input name="vsAgHandOverStartSerialNo" value="<%=v(request,"vsAgHandOverStartSerialNo")%>"><br>
vsAgHandOverSubmitCode <input name="vsAgHandOverSubmitCode" value="<%=v(request,"vsAgHandOverSubmitCode")%>"><br>
vsAgHandOverSubmitName <input name="vsAgHandOverSubmitName" value="<%=v(request,"vsAgHandOverSubmitName")%>"><br>
<input type="hidden" name="vsAgHandOverSubmitType" value="2">
<input type="hidden" name="vsAgHandOverVisaCode" value="">vsAgHandOverVisaCode <input name="vsAgHandOverVisaCode" value="<%=v(request,"vsAgHandOverVisaCode")%>"><br>
<input type="hidden" name="vsAgHandOverVisaKind" value="0">
<input type="hidden" name="vsAgHandOverVisaName" value="">vsAgHandOverVisaName <input name="vsAgHandOverVisaName" value="<%=v(request,"vsAgHandOverVisaName")%>"><br>
<input type="hidden" name="vsAgHandOverVisaStatus" value="">vsAgHandOverVisaStatus <input name="vsAgHandOverVisaStatus" value="<%=v(request,"vsAgHandOverVisaStatus")%>"><br>
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
