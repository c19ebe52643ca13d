<%@ include file="/visa/common/top.jspf" %>
<h2>UICancelQuery : success</h2>
<form method="post" action="<%=ctx%>/visa/UICancelBeforeInput.do"><b>UICancelBeforeInput</b>
<input type="hidden" name="EditType" value="show">
CancelID <input name="CancelID" value="<%=v(request,"CancelID")%>"><br>
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
