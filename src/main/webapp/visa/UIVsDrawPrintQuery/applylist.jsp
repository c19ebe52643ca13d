<%@ include file="/visa/common/top.jspf" %>
<h2>UIVsDrawPrintQuery : applylist</h2>
<form method="post" action="<%=ctx%>/visa/UIVsDrawPrintShow.do"><b>UIVsDrawPrintShow</b>
<input type="hidden" name="EditType" value="show">
ID <input name="ID" value="<%=v(request,"ID")%>"><br>
<input type="submit" value="show"></form>
<form method="post" action="<%=ctx%>/visa/UIVsDrawPrintShow.do"><b>UIVsDrawPrintShow</b>
<input type="hidden" name="EditType" value="update">
ID <input name="ID" value="<%=v(request,"ID")%>"><br>
<input type="submit" value="update"></form>
<form method="post" action="<%=ctx%>/visa/UIVsDrawPrintSubmit.do"><b>UIVsDrawPrintSubmit</b>
<input type="hidden" name="EditType" value="submit">
<input type="hidden" name="ID" value="">ID <input name="ID" value="<%=v(request,"ID")%>"><br>
<input type="submit" value="submit"></form>
<form method="post" action="<%=ctx%>/visa/UIVsDrawPrintSubmit.do"><b>UIVsDrawPrintSubmit</b>
<input type="hidden" name="EditType" value="delete">
<input type="hidden" name="ID" value="">ID <input name="ID" value="<%=v(request,"ID")%>"><br>
<input type="submit" value="delete"></form>
<form method="post" action="<%=ctx%>/visa/UIVsDrawPrintSubmit.do"><b>UIVsDrawPrintSubmit</b>
<input type="hidden" name="EditType" value="approve">
<input type="hidden" name="ID" value="">ID <input name="ID" value="<%=v(request,"ID")%>"><br>
<input type="submit" value="approve"></form>
<form method="post" action="<%=ctx%>/visa/UIVsDrawPrintSubmit.do"><b>UIVsDrawPrintSubmit</b>
<input type="hidden" name="EditType" value="back">
<input type="hidden" name="ID" value="">ID <input name="ID" value="<%=v(request,"ID")%>"><br>
<input type="submit" value="back"></form>
<form method="post" action="<%=ctx%>/visa/UIVsDrawPrintQuery.do"><b>UIVsDrawPrintQuery</b>
<input type="hidden" name="EditType" value="collect">
ID[] <input name="ID" value=""><br>
<input type="submit" value="collect"></form>
<%@ include file="/visa/common/show.jspf" %>
