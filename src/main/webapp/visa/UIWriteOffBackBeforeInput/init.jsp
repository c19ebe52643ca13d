<%@ include file="/visa/common/top.jspf" %>
<h2>UIWriteOffBackBeforeInput : init</h2>
<form method="post" action="<%=ctx%>/visa/UIWriteOffBackQuery.do"><b>UIWriteOffBackQuery</b>
pageNo <input name="pageNo" value="<%=v(request,"pageNo").length() == 0 ? "1" : v(request,"pageNo")%>"><br>
rowsPerPage <input name="rowsPerPage" value="<%=v(request,"rowsPerPage").length() == 0 ? "20" : v(request,"rowsPerPage")%>"><br>
VisaCode <input name="VisaCode" value="<%=v(request,"VisaCode")%>"><br>
vsEndExhaustInputDate <input name="vsEndExhaustInputDate" value="<%=v(request,"vsEndExhaustInputDate")%>"><br>
vsStartExhaustInputDate <input name="vsStartExhaustInputDate" value="<%=v(request,"vsStartExhaustInputDate")%>"><br>
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
