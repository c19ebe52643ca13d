<%@ include file="/visa/common/top.jspf" %>
<h2>UIProvideStorageQueryDetailByInstitution : query</h2>
<form method="post" action="<%=ctx%>/visa/UIProvideStorageQueryDetailByInstitution.do"><b>UIProvideStorageQueryDetailByInstitution</b>
<input type="hidden" name="EditType" value="list">
<input type="hidden" name="conditions" value="<%=v(request,"conditions")%>">
visaName <input name="visaName" value=""><br>
<input type="submit" value="list"></form>
<%@ include file="/visa/common/show.jspf" %>
