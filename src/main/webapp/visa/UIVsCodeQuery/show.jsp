<%@ include file="/visa/common/top.jspf" %>
<h2>UIVsCodeQuery : show</h2>
<form method="post" action="<%=ctx%>/visa/UIVsCodeIni.do"><b>UIVsCodeIni</b>
<input type="hidden" name="EditType" value="show">
visaCode <input name="visaCode" value="<%=v(request,"visaCode")%>"><br>
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
