<%@ include file="/visa/common/top.jspf" %>
<h2>UIUagentProvideQuery : result</h2>
<form method="post" action="<%=ctx%>/visa/UIVsProvideConfirm.do"><b>UIVsProvideConfirm</b>
<input type="hidden" name="Action" value="com">
provideID[] <input name="provideID" value="<%=v(request,"provideID")%>"><br>
<input type="hidden" name="VisaKind" value="0">
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
