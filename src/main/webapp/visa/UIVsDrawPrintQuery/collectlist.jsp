<%@ include file="/visa/common/top.jspf" %>
<h2>UIVsDrawPrintQuery : collectlist</h2>
<form method="post" action="<%=ctx%>/visa/UIVsDrawPrintSubmit.do"><b>UIVsDrawPrintSubmit</b>
EditType <input name="EditType" value="<%=v(request,"EditType")%>"><br>
<input type="hidden" name="ID" value="">ID <input name="ID" value="<%=v(request,"ID")%>"><br>
<input type="hidden" name="visaCode" value="">visaCode <input name="visaCode" value="<%=v(request,"visaCode")%>"><br>
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
