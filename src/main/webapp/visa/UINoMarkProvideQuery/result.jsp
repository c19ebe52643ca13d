<%@ include file="/visa/common/top.jspf" %>
<h2>UINoMarkProvideQuery : result</h2>
<form method="post" action="<%=ctx%>/visa/UINoMarkProvideShow.do"><b>UINoMarkProvideShow</b>
<input type="hidden" name="EditType" value="Show">
vsProvideProvideID <input name="vsProvideProvideID" value="<%=v(request,"vsProvideProvideID")%>"><br>
<input type="submit" value="submit"></form>
<form method="post" action="<%=ctx%>/visa/UIVsProvideConfirm.do"><b>UIVsProvideConfirm</b>
<input type="hidden" name="Action" value="use">
provideID[] <input name="provideID" value="<%=v(request,"provideID")%>"><br>
<input type="hidden" name="VisaKind" value="1">
<input type="submit" value="submit"></form>
<form method="post" action="<%=ctx%>/visa/UIVsProvideCancel.do"><b>UIVsProvideCancel</b>
provideID[] <input name="provideID" value="<%=v(request,"provideID")%>"><br>
VisaKind <input name="VisaKind" value="<%=v(request,"VisaKind")%>"><br>
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
