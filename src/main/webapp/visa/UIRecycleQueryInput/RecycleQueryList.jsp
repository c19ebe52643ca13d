<%@ include file="/visa/common/top.jspf" %>
<h2>UIRecycleQueryInput : RecycleQueryList</h2>
<form method="post" action="<%=ctx%>/visa/UIRecycleInputIni.do"><b>UIRecycleInputIni</b>
<input type="hidden" name="EditType" value="show">
recycleID <input name="recycleID" value="<%=v(request,"recycleID")%>"><br>
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
