<%@ include file="/visa/common/top.jspf" %>
<h2>UIVsDrawQuery : result</h2>
<form method="post" action="<%=ctx%>/visa/UIVsDrawShow.do"><b>UIVsDrawShow</b>
EditType <input name="EditType" value="<%=v(request,"EditType")%>"><br>
vsDrawDrawID <input name="vsDrawDrawID" value="<%=v(request,"vsDrawDrawID")%>"><br>
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
