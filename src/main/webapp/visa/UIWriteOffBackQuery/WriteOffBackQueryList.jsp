<%@ include file="/visa/common/top.jspf" %>
<h2>UIWriteOffBackQuery : WriteOffBackQueryList</h2>
<form method="post" action="<%=ctx%>/visa/UIWriteOffBack.do"><b>UIWriteOffBack</b>
exhaustID[] <input name="exhaustID" value="<%=v(request,"exhaustID")%>"><br>
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
