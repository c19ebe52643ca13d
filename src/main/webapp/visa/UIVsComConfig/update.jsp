<%@ include file="/visa/common/top.jspf" %>
<h2>UIVsComConfig : update</h2>
<form method="post" action="<%=ctx%>/visa/UIVsComConfig.do"><b>UIVsComConfig</b>
<input type="hidden" name="UIAction" value="updateSave">
comCode <input name="comCode" value="<%=v(request,"comCode")%>"><br>
visaCode <input name="visaCode" value="<%=v(request,"visaCode")%>"><br>
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
