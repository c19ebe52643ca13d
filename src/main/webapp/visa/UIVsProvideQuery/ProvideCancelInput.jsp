<%@ include file="/visa/common/top.jspf" %>
<h2>UIVsProvideQuery : ProvideCancelInput</h2>
<form method="post" action="<%=ctx%>/visa/UIVsProvideCancel.do"><b>UIVsProvideCancel</b>
provideID[] <input name="provideID" value="<%=v(request,"provideID")%>"><br>
VisaKind <input name="VisaKind" value="<%=v(request,"VisaKind")%>"><br>
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
