<%@ include file="/visa/common/top.jspf" %>
<h2>UIVsPrintery : select</h2>
<form method="post" action="<%=ctx%>/visa/UIVsPrintery.do"><b>UIVsPrintery</b>
<input type="hidden" name="UIAction" value="updateinitial">
printerycode <input name="printerycode" value="<%=v(request,"printerycode")%>"><br>
<input type="submit" value="change"></form>
<form method="post" action="<%=ctx%>/visa/UIVsPrintery.do"><b>UIVsPrintery</b>
<input type="hidden" name="UIAction" value="delete">
printerycode <input name="printerycode" value="<%=v(request,"printerycode")%>"><br>
<input type="submit" value="delete"></form>
<%@ include file="/visa/common/show.jspf" %>
