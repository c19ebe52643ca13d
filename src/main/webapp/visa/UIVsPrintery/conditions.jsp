<%@ include file="/visa/common/top.jspf" %>
<h2>UIVsPrintery : conditions</h2>
<form method="post" action="<%=ctx%>/visa/UIVsPrintery.do"><b>UIVsPrintery</b>
pageNo <input name="pageNo" value="<%=v(request,"pageNo").length() == 0 ? "1" : v(request,"pageNo")%>"><br>
printerycode <input name="printerycode" value="<%=v(request,"printerycode")%>"><br>
rowsPerPage <input name="rowsPerPage" value="<%=v(request,"rowsPerPage").length() == 0 ? "20" : v(request,"rowsPerPage")%>"><br>
UIAction <input name="UIAction" value="<%=v(request,"UIAction")%>"><br>
validStatus <input name="validStatus" value="<%=v(request,"validStatus")%>"><br>
validstatus <input name="validstatus" value="<%=v(request,"validstatus")%>"><br>
vsPrinteryDto.remark <input name="vsPrinteryDto.remark" value="<%=v(request,"vsPrinteryDto.remark")%>"><br>
vsPrinteryLinkerName <input name="vsPrinteryLinkerName" value="<%=v(request,"vsPrinteryLinkerName")%>"><br>
vsPrinteryPhoneNumber <input name="vsPrinteryPhoneNumber" value="<%=v(request,"vsPrinteryPhoneNumber")%>"><br>
vsPrinteryPostAddress <input name="vsPrinteryPostAddress" value="<%=v(request,"vsPrinteryPostAddress")%>"><br>
vsPrinteryPostCode <input name="vsPrinteryPostCode" value="<%=v(request,"vsPrinteryPostCode")%>"><br>
vsPrinteryPrinteryCode <input name="vsPrinteryPrinteryCode" value="<%=v(request,"vsPrinteryPrinteryCode")%>"><br>
vsPrinteryPrinteryName <input name="vsPrinteryPrinteryName" value="<%=v(request,"vsPrinteryPrinteryName")%>"><br>
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
