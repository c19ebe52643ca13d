<%@ include file="/visa/common/top.jspf" %>
<h2>UIVsProvideQuery : result</h2>
<form method="post" action="<%=ctx%>/visa/UIVsProvideShow.do"><b>UIVsProvideShow</b>
<input type="hidden" name="EditType" value="Show">
vsProvideProvideID <input name="vsProvideProvideID" value="<%=v(request,"vsProvideProvideID")%>"><br>
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
