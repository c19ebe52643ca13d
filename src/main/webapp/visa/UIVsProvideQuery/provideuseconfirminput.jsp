<%@ include file="/visa/common/top.jspf" %>
<h2>UIVsProvideQuery : provideuseconfirminput</h2>
<form method="post" action="<%=ctx%>/visa/UIVsProvideConfirm.do"><b>UIVsProvideConfirm</b>
<input type="hidden" name="Action" value="use">
provideID[] <input name="provideID" value="<%=v(request,"provideID")%>"><br>
<input type="hidden" name="VisaKind" value="F">
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
