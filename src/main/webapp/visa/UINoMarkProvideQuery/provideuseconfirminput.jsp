<%@ include file="/visa/common/top.jspf" %>
<h2>UINoMarkProvideQuery : provideuseconfirminput</h2>
<form method="post" action="<%=ctx%>/visa/UINoMarkProvideShow.do"><b>UINoMarkProvideShow</b>
EditType <input name="EditType" value="<%=v(request,"EditType")%>"><br>
vsProvideProvideID <input name="vsProvideProvideID" value="<%=v(request,"vsProvideProvideID")%>"><br>
<input type="submit" value="submit"></form>
<form method="post" action="<%=ctx%>/visa/UIVsProvideConfirm.do"><b>UIVsProvideConfirm</b>
Action <input name="Action" value="<%=v(request,"Action")%>"><br>
provideID[] <input name="provideID" value="<%=v(request,"provideID")%>"><br>
VisaKind <input name="VisaKind" value="<%=v(request,"VisaKind")%>"><br>
<input type="submit" value="submit"></form>
<form method="post" action="<%=ctx%>/visa/UIVsProvideCancel.do"><b>UIVsProvideCancel</b>
provideID[] <input name="provideID" value="<%=v(request,"provideID")%>"><br>
VisaKind <input name="VisaKind" value="<%=v(request,"VisaKind")%>"><br>
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
