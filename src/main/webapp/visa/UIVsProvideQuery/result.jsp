<%@ include file="/visa/common/top.jspf" %>
<h2>UIVsProvideQuery : result</h2>
<form method="post" action="<%=ctx%>/visa/UIVsProvideShow.do"><b>UIVsProvideShow</b>
EditType <input name="EditType" value="<%=v(request,"EditType")%>"><br>
vsProvideProvideID <input name="vsProvideProvideID" value="<%=v(request,"vsProvideProvideID")%>"><br>
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
