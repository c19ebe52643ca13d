<%@ include file="/visa/common/top.jspf" %>
<h2>UIVsDrawPrintQuery : collectlist</h2>
<form method="post" action="<%=ctx%>/visa/UIVsDrawPrintSubmit.do"><b>UIVsDrawPrintSubmit</b>
<input type="hidden" name="EditType" value="collectsave">
<input type="hidden" name="visaCode" value="">visaCode <input name="visaCode" value="<%=v(request,"visaCode")%>"><br>
<input type="submit" value="collectsave"></form>
<form method="post" action="<%=ctx%>/visa/UIVsDrawPrintSubmit.do"><b>UIVsDrawPrintSubmit</b>
<input type="hidden" name="EditType" value="collectsubmit">
<input type="hidden" name="ID" value="">ID <input name="ID" value="<%=v(request,"ID")%>"><br>
<input type="submit" value="collectsubmit"></form>
<form method="post" action="<%=ctx%>/visa/UIVsDrawPrintSubmit.do"><b>UIVsDrawPrintSubmit</b>
<input type="hidden" name="EditType" value="collectcancel">
<input type="hidden" name="ID" value="">ID <input name="ID" value="<%=v(request,"ID")%>"><br>
<input type="submit" value="collectcancel"></form>
<%@ include file="/visa/common/show.jspf" %>
