<%@ include file="/payment/common/top.jspf" %>
<h2>UIVsProvideQueryRead : result</h2>

<form method="post" action="<%=ctx%>/payment/visaquery/UIVsProvideQueryRead.do">
EditType <input name="EditType" value="<%=v(request,"EditType")%>"><br>
Type <input name="Type" value="<%=v(request,"Type")%>"><br>
pageNo <input name="pageNo" value="<%=v(request,"pageNo")%>"><br>
rowsPerPage <input name="rowsPerPage" value="<%=v(request,"rowsPerPage")%>"><br>
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
