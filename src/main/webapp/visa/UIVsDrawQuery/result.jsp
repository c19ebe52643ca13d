<%@ include file="/visa/common/top.jspf" %>
<h2>UIVsDrawQuery : result</h2>
<form method="post" action="<%=ctx%>/visa/UIVsDrawShow.do"><b>UIVsDrawShow</b>
<input type="hidden" name="EditType" value="Show">
vsDrawDrawID <input name="vsDrawDrawID" value="<%=v(request,"vsDrawDrawID")%>"><br>
<input type="submit" value="show"></form>
<form method="post" action="<%=ctx%>/visa/UIVsDrawShow.do"><b>UIVsDrawShow</b>
<input type="hidden" name="EditType" value="Modify">
vsDrawDrawID <input name="vsDrawDrawID" value="<%=v(request,"vsDrawDrawID")%>"><br>
<input type="submit" value="modify"></form>
<form method="post" action="<%=ctx%>/visa/UIVsDrawShow.do"><b>UIVsDrawShow</b>
<input type="hidden" name="EditType" value="Delete">
vsDrawDrawID <input name="vsDrawDrawID" value="<%=v(request,"vsDrawDrawID")%>"><br>
<input type="submit" value="delete"></form>
<%@ include file="/visa/common/show.jspf" %>
