<%@ include file="/visa/common/top.jspf" %>
<h2>UIProvideStorageQueryDetailByVisaCode : query</h2>
<form method="post" action="<%=ctx%>/visa/UIProvideStorageQueryDetailByVisaCode.do"><b>UIProvideStorageQueryDetailByVisaCode</b>
<input type="hidden" name="EditType" value="list">
<input type="hidden" name="conditions" value="<%=v(request,"conditions")%>">
comName <input name="comName" value=""><br>
<input type="submit" value="list"></form>
<%@ include file="/visa/common/show.jspf" %>
