<%@ include file="/visa/common/top.jspf" %>
<h2>UILevelSetBeforeInput : false</h2>
<form method="post" action="<%=ctx%>/visa/UILevelSetInputInit.do"><b>UILevelSetInputInit</b>
comcode <input name="comcode" value="<%=v(request,"comcode")%>"><br>
comname <input name="comname" value="<%=v(request,"comname")%>"><br>
levelno <input name="levelno" value="<%=v(request,"levelno")%>"><br>
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
