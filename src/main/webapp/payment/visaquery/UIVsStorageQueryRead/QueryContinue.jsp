<%@ include file="/payment/common/top.jspf" %>
<h2>UIVsStorageQueryRead : QueryContinue</h2>

<form method="post" action="<%=ctx%>/payment/visaquery/UIVsStorageQueryRead.do">
EditType <input name="EditType" value="<%=v(request,"EditType")%>"><br>
vsStorageStartSerialNo <input name="vsStorageStartSerialNo" value="<%=v(request,"vsStorageStartSerialNo")%>"><br>
vsStorageEndSerialNo <input name="vsStorageEndSerialNo" value="<%=v(request,"vsStorageEndSerialNo")%>"><br>
vsStartStorageInputDate <input name="vsStartStorageInputDate" value="<%=v(request,"vsStartStorageInputDate")%>"><br>
vsEndStorageInputDate <input name="vsEndStorageInputDate" value="<%=v(request,"vsEndStorageInputDate")%>"><br>
pageNo <input name="pageNo" value="<%=v(request,"pageNo")%>"><br>
rowsPerPage <input name="rowsPerPage" value="<%=v(request,"rowsPerPage")%>"><br>
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
