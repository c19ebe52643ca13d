<%@ include file="/visa/common/top.jspf" %>
<h2>UIVsDrawPrintQuery : applylist</h2>
<form method="post" action="<%=ctx%>/visa/UIVsDrawPrintShow.do"><b>UIVsDrawPrintShow</b>
EditType <input name="EditType" value="<%=v(request,"EditType")%>"><br>
ID <input name="ID" value="<%=v(request,"ID")%>"><br>
<input type="submit" value="submit"></form>
<form method="post" action="<%=ctx%>/visa/UIVsDrawPrintSubmit.do"><b>UIVsDrawPrintSubmit</b>
EditType <input name="EditType" value="<%=v(request,"EditType")%>"><br>
<input type="hidden" name="ID" value="">ID <input name="ID" value="<%=v(request,"ID")%>"><br>
<input type="hidden" name="visaCode" value="">visaCode <input name="visaCode" value="<%=v(request,"visaCode")%>"><br>
<input type="submit" value="submit"></form>
<form method="post" action="<%=ctx%>/visa/UIVsDrawPrintQuery.do"><b>UIVsDrawPrintQuery</b>
<input type="hidden" name="EditType" value="collect">
ID[] <input name="ID" value=""><br>
<input type="submit" value="collect"></form>
<%@ include file="/visa/common/show.jspf" %>
