<%@ include file="/visa/common/top.jspf" %>
<h2>UILoseBackQuery : LoseBackQueryList</h2>
<form method="post" action="<%=ctx%>/visa/UILoseBack.do"><b>UILoseBack</b>
exhaustID[] <input name="exhaustID" value="<%=v(request,"exhaustID")%>"><br>
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
