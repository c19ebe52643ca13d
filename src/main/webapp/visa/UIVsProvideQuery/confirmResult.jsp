<%@ include file="/visa/common/top.jspf" %>
<h2>UIVsProvideQuery : confirmResult</h2>
<form method="post" action="<%=ctx%>/visa/UIVsProvideConfirm.do"><b>UIVsProvideConfirm</b>
Action <input name="Action" value="<%=v(request,"Action")%>"><br>
provideID[] <input name="provideID" value="<%=v(request,"provideID")%>"><br>
VisaKind <input name="VisaKind" value="<%=v(request,"VisaKind")%>"><br>
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
