<%@ include file="/visa/common/top.jspf" %>
<h2>UIVsDrawQuery : print</h2>
<form method="post" action="<%=ctx%>/visa/UIVsDrawShow.do"><b>UIVsDrawShow</b>
<input type="hidden" name="EditType" value="Show">
vsDrawDrawID <input name="vsDrawDrawID" value="<%=v(request,"vsDrawDrawID")%>"><br>
<input type="submit" value="show"></form>
<%@ include file="/visa/common/show.jspf" %>
