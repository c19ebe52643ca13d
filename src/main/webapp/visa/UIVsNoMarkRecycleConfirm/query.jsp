<%@ include file="/visa/common/top.jspf" %>
<h2>UIVsNoMarkRecycleConfirm : query</h2>
<form method="post" action="<%=ctx%>/visa/UIVsNoMarkRecycleConfirm.do"><b>UIVsNoMarkRecycleConfirm</b>
<input type="hidden" name="UIAction" value="makeSure">
<input type="hidden" name="recycleID" value="">recycleID[] <input name="recycleID" value="<%=v(request,"recycleID")%>"><br>
<input type="submit" value="makeSure"></form>
<form method="post" action="<%=ctx%>/visa/UIVsNoMarkRecycleConfirm.do"><b>UIVsNoMarkRecycleConfirm</b>
<input type="hidden" name="UIAction" value="queryDetail">
pageNo <input name="pageNo" value="<%=v(request,"pageNo").length() == 0 ? "1" : v(request,"pageNo")%>"><br>
recycleID <input name="recycleID" value="<%=v(request,"recycleID")%>"><br>
totalPage <input name="totalPage" value="<%=v(request,"totalPage").length() == 0 ? "1" : v(request,"totalPage")%>"><br>
<input type="submit" value="queryDetail"></form>
<%@ include file="/visa/common/show.jspf" %>
