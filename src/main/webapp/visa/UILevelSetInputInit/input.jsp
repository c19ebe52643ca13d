<%@ include file="/visa/common/top.jspf" %>
<h2>UILevelSetInputInit : input</h2>
<form method="post" action="<%=ctx%>/visa/UILevelSetAdd.do"><b>UILevelSetAdd</b>
<input type="hidden" name="ComCode" value="<%=v(request,"ComCode")%>">
<input type="hidden" name="ComName" value="<%=v(request,"ComName")%>">
<input type="hidden" name="LevelNo" value="<%=v(request,"ManageLevelNo")%>">
<input type="hidden" name="unittype" value="0">
DepartmentCode <input name="DepartmentCode" value=""><br>
DepartmentName <input name="DepartmentName" value=""><br>
<input type="submit" value="add a company"></form>
<form method="post" action="<%=ctx%>/visa/UILevelSetAdd.do"><b>UILevelSetAdd</b>
<input type="hidden" name="ComCode" value="<%=v(request,"ComCode")%>">
<input type="hidden" name="ComName" value="<%=v(request,"ComName")%>">
<input type="hidden" name="LevelNo" value="<%=v(request,"ManageLevelNo")%>">
<input type="hidden" name="unittype" value="1">
vsLevelUnitCode <input name="vsLevelUnitCode" value=""><br>
vsLevelUnitName <input name="vsLevelUnitName" value=""><br>
<input type="submit" value="add a person"></form>
<form method="post" action="<%=ctx%>/visa/UILevelSetDelete.do"><b>UILevelSetDelete</b>
<input type="hidden" name="ComCode" value="<%=v(request,"ComCode")%>">
<input type="hidden" name="ComName" value="<%=v(request,"ComName")%>">
<input type="hidden" name="unittype" value="0">
checkDepartment <input name="checkDepartment" value=""><br>
<input type="submit" value="delete a company"></form>
<form method="post" action="<%=ctx%>/visa/UILevelSetDelete.do"><b>UILevelSetDelete</b>
<input type="hidden" name="ComCode" value="<%=v(request,"ComCode")%>">
<input type="hidden" name="ComName" value="<%=v(request,"ComName")%>">
<input type="hidden" name="unittype" value="1">
checkPerson <input name="checkPerson" value=""><br>
<input type="submit" value="delete a person"></form>
<%@ include file="/visa/common/show.jspf" %>
