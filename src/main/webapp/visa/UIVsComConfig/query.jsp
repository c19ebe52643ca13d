<%@ include file="/visa/common/top.jspf" %>
<h2>UIVsComConfig : query</h2>
<form method="post" action="<%=ctx%>/visa/UIVsComConfig.do"><b>UIVsComConfig</b>
<input type="hidden" name="UIAction" value="update">
comCode <input name="comCode" value="<%=v(request,"comCode")%>"><br>
visaCode <input name="visaCode" value="<%=v(request,"visaCode")%>"><br>
<input type="submit" value="change"></form>
<form method="post" action="<%=ctx%>/visa/UIVsComConfig.do"><b>UIVsComConfig</b>
<input type="hidden" name="UIAction" value="delete">
<input type="hidden" name="comCode" value="">comCode <input name="comCode" value="<%=v(request,"comCode")%>"><br>
<input type="hidden" name="visaCode" value="">visaCode <input name="visaCode" value="<%=v(request,"visaCode")%>"><br>
<input type="submit" value="delete"></form>
<%@ include file="/visa/common/show.jspf" %>
