<%@ include file="/visa/common/top.jspf" %>
<h2>UIVsCodeIni : writeOff</h2>
<form method="post" action="<%=ctx%>/visa/UIVsCodeSave.do"><b>UIVsCodeSave</b>
<input type="hidden" name="EditType" value="writeOff">
<input type="hidden" name="checkboxSelect" value="1">
<input type="hidden" name="count" value="1">
<input type="hidden" name="visaCode" value="">visaCode <input name="visaCode" value="<%=v(request,"visaCode")%>"><br>
<input type="hidden" name="checkboxSelect" value="">
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
