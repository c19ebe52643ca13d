<%@ include file="/visa/common/top.jspf" %>
<h2>UIDossierBeforeInput : input</h2>
<form method="post" action="<%=ctx%>/visa/UIDossierSave.do"><b>UIDossierSave</b>
<input type="hidden" name="vsDossierEndSerialNo" value="">vsDossierEndSerialNo <input name="vsDossierEndSerialNo" value="<%=v(request,"vsDossierEndSerialNo")%>"><br>
<input type="hidden" name="vsDossierQuantity" value="">vsDossierQuantity <input name="vsDossierQuantity" value=""><br>
<input type="hidden" name="vsDossierStartSerialNo" value="">vsDossierStartSerialNo <input name="vsDossierStartSerialNo" value="<%=v(request,"vsDossierStartSerialNo")%>"><br>
<input type="hidden" name="vsDossierVisaCode" value="">vsDossierVisaCode <input name="vsDossierVisaCode" value="<%=v(request,"vsDossierVisaCode")%>"><br>
<input type="hidden" name="vsDossierVisaName" value="">vsDossierVisaName <input name="vsDossierVisaName" value="<%=v(request,"vsDossierVisaName")%>"><br>
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
