<%@ include file="/visa/common/top.jspf" %>
<h2>UIVsPrintery : conditions</h2>
<form method="post" action="<%=ctx%>/visa/UIVsPrintery.do"><b>UIVsPrintery</b>
<input type="hidden" name="UIAction" value="findconditions">
pageNo <input name="pageNo" value="<%=v(request,"pageNo").length() == 0 ? "1" : v(request,"pageNo")%>"><br>
printerycode <input name="printerycode" value="<%=v(request,"printerycode")%>"><br>
printeryname <input name="printeryname" value="<%=v(request,"printeryname")%>"><br>
rowsPerPage <input name="rowsPerPage" value="<%=v(request,"rowsPerPage").length() == 0 ? "20" : v(request,"rowsPerPage")%>"><br>
validstatus <input name="validstatus" value="<%=v(request,"validstatus")%>"><br>
<input type="submit" value="conditions"></form>
<form method="post" action="<%=ctx%>/visa/UIVsPrintery.do"><b>UIVsPrintery</b>
<input type="hidden" name="UIAction" value="select">
printerycode <input name="printerycode" value=""><br>
<input type="submit" value="show"></form>
<form method="post" action="<%=ctx%>/visa/UIVsPrintery.do"><b>UIVsPrintery</b>
<input type="hidden" name="UIAction" value="updateinitial">
printerycode <input name="printerycode" value=""><br>
<input type="submit" value="change"></form>
<form method="post" action="<%=ctx%>/visa/UIVsPrintery.do"><b>UIVsPrintery</b>
<input type="hidden" name="UIAction" value="delete">
printerycode <input name="printerycode" value=""><br>
<input type="submit" value="delete"></form>
<%@ include file="/visa/common/show.jspf" %>
