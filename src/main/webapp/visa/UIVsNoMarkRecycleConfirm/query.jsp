<%@ include file="/visa/common/top.jspf" %>
<h2>UIVsNoMarkRecycleConfirm : query</h2>
<form method="post" action="<%=ctx%>/visa/UIVsNoMarkRecycleConfirm.do"><b>UIVsNoMarkRecycleConfirm</b>
conditions <input name="conditions" value="<%=v(request,"conditions")%>"><br>
pageNo <input name="pageNo" value="<%=v(request,"pageNo").length() == 0 ? "1" : v(request,"pageNo")%>"><br>
<input type="hidden" name="recycleID" value="">recycleID[] <input name="recycleID" value="<%=v(request,"recycleID")%>"><br>
rowsPerPage <input name="rowsPerPage" value="<%=v(request,"rowsPerPage").length() == 0 ? "20" : v(request,"rowsPerPage")%>"><br>
totalPage <input name="totalPage" value="<%=v(request,"totalPage")%>"><br>
UIAction <input name="UIAction" value="<%=v(request,"UIAction")%>"><br>
<input type="submit" value="submit"></form>
<form method="post" action="<%=ctx%>/visa/UIVsNoMarkRecycleConfirm.do"><b>UIVsNoMarkRecycleConfirm</b>
<input type="hidden" name="UIAction" value="queryDetail">
conditions <input name="conditions" value="<%=v(request,"conditions")%>"><br>
pageNo <input name="pageNo" value="<%=v(request,"pageNo").length() == 0 ? "1" : v(request,"pageNo")%>"><br>
recycleID <input name="recycleID" value="<%=v(request,"recycleID")%>"><br>
totalPage <input name="totalPage" value="<%=v(request,"totalPage")%>"><br>
<input type="submit" value="queryDetail"></form>
<%@ include file="/visa/common/show.jspf" %>
