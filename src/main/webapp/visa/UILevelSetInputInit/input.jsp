<%@ include file="/visa/common/top.jspf" %>
<h2>UILevelSetInputInit : input</h2>
<form method="post" action="<%=ctx%>/visa/UILevelSetAdd.do"><b>UILevelSetAdd</b>
ComCode <input name="ComCode" value="<%=v(request,"ComCode")%>"><br>
ComName <input name="ComName" value="<%=v(request,"ComName")%>"><br>
DepartmentCode <input name="DepartmentCode" value="<%=v(request,"DepartmentCode")%>"><br>
DepartmentName <input name="DepartmentName" value="<%=v(request,"DepartmentName")%>"><br>
LevelNo <input name="LevelNo" value="<%=v(request,"LevelNo")%>"><br>
unittype <input name="unittype" value="<%=v(request,"unittype")%>"><br>
vsLevelUnitCode <input name="vsLevelUnitCode" value="<%=v(request,"vsLevelUnitCode")%>"><br>
vsLevelUnitName <input name="vsLevelUnitName" value="<%=v(request,"vsLevelUnitName")%>"><br>
<input type="submit" value="submit"></form>
<form method="post" action="<%=ctx%>/visa/UILevelSetDelete.do"><b>UILevelSetDelete</b>
checkDepartment[] <input name="checkDepartment" value="<%=v(request,"checkDepartment")%>"><br>
checkPerson[] <input name="checkPerson" value="<%=v(request,"checkPerson")%>"><br>
ComCode <input name="ComCode" value="<%=v(request,"ComCode")%>"><br>
ComName <input name="ComName" value="<%=v(request,"ComName")%>"><br>
unittype <input name="unittype" value="<%=v(request,"unittype")%>"><br>
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
