<%@ include file="/visa/common/top.jspf" %>
<h2>UIUpdatePwd : input</h2>
<form method="post" action="<%=ctx%>/visa/UIUpdatePwd.do"><b>UIUpdatePwd</b>
<input type="hidden" name="EditType" value="save">
oldPassword <input name="oldPassword" value="<%=v(request,"oldPassword")%>"><br>
retypeNewPassword <input name="retypeNewPassword" value="<%=v(request,"retypeNewPassword")%>"><br>
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
