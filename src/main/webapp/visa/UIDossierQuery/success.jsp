<%@ include file="/visa/common/top.jspf" %>
<h2>UIDossierQuery : success</h2>
<form method="post" action="<%=ctx%>/visa/UIDossierQueryDetail.do"><b>UIDossierQueryDetail</b>
vsCancelEndSerialNo <input name="vsCancelEndSerialNo" value="<%=v(request,"vsCancelEndSerialNo")%>"><br>
vsCancelStartSerialNo <input name="vsCancelStartSerialNo" value="<%=v(request,"vsCancelStartSerialNo")%>"><br>
vsDossierVisaCode <input name="vsDossierVisaCode" value="<%=v(request,"vsDossierVisaCode")%>"><br>
<input type="submit" value="submit"></form>
<form method="post" action="<%=ctx%>/visa/UIDossierBeforeInput.do"><b>UIDossierBeforeInput</b>
<input type="hidden" name="EditType" value="show">
DossierNo <input name="DossierNo" value="<%=v(request,"DossierNo")%>"><br>
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
