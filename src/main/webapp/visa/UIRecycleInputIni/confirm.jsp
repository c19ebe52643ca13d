<%@ include file="/visa/common/top.jspf" %>
<h2>UIRecycleInputIni : confirm</h2>
<form method="post" action="<%=ctx%>/visa/UIRecycleSave.do"><b>UIRecycleSave</b>
<input type="hidden" name="EditType" value="confirm">
<input type="hidden" name="RecycleID" value="">RecycleID <input name="RecycleID" value="<%=v(request,"vsRecycleRecycleID")%>"><br>
vsRecycleRecycleID <input name="vsRecycleRecycleID" value="<%=v(request,"vsRecycleRecycleID")%>"><br>
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
