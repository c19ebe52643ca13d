<%@ include file="/visa/common/top.jspf" %>
<h2>UIDossierPrintQuery : DossierPrintQueryList</h2>
<form method="post" action="<%=ctx%>/visa/UIDossierPrint.do"><b>UIDossierPrint</b>
EndSerialNo <input name="EndSerialNo" value="<%=v(request,"EndSerialNo")%>"><br>
pageNo <input name="pageNo" value="<%=v(request,"pageNo").length() == 0 ? "1" : v(request,"pageNo")%>"><br>
rowsPerPage <input name="rowsPerPage" value="<%=v(request,"rowsPerPage").length() == 0 ? "20" : v(request,"rowsPerPage")%>"><br>
StartSerialNo <input name="StartSerialNo" value="<%=v(request,"StartSerialNo")%>"><br>
<input type="hidden" name="TableType" value="0">
VisaCode <input name="VisaCode" value="<%=v(request,"VisaCode")%>"><br>
VisaName <input name="VisaName" value="<%=v(request,"VisaName")%>"><br>
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
