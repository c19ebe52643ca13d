<%@ include file="/visa/common/top.jspf" %>
<h2>UIVsBusinessConfig : query</h2>
<form method="post" action="<%=ctx%>/visa/UIVsBusinessConfig.do"><b>UIVsBusinessConfig</b>
<input type="hidden" name="UIAction" value="update">
certiType <input name="certiType" value="<%=v(request,"vsCodeSetCertiType")%>"><br>
comCode <input name="comCode" value="<%=v(request,"vsCodeSetComCode")%>"><br>
rationType <input name="rationType" value="<%=v(request,"vsCodeSetRationType")%>"><br>
riskCode <input name="riskCode" value="<%=v(request,"vsCodeSetRiskCode")%>"><br>
<input type="submit" value="change"></form>
<form method="post" action="<%=ctx%>/visa/UIVsBusinessConfig.do"><b>UIVsBusinessConfig</b>
<input type="hidden" name="UIAction" value="delete">
<input type="hidden" name="certiType" value="">certiType <input name="certiType" value="<%=v(request,"vsCodeSetCertiType")%>"><br>
<input type="hidden" name="comCode" value="">comCode <input name="comCode" value="<%=v(request,"vsCodeSetComCode")%>"><br>
<input type="hidden" name="rationType" value="">rationType <input name="rationType" value="<%=v(request,"vsCodeSetRationType")%>"><br>
<input type="hidden" name="riskCode" value="">riskCode <input name="riskCode" value="<%=v(request,"vsCodeSetRiskCode")%>"><br>
<input type="submit" value="delete"></form>
<%@ include file="/visa/common/show.jspf" %>
