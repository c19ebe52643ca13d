<%@ include file="/visa/common/top.jspf" %>
<h2>UIVsBusinessConfig : conditions</h2>
<form method="post" action="<%=ctx%>/visa/UIVsBusinessConfig.do"><b>UIVsBusinessConfig</b>
<input type="hidden" name="UIAction" value="delete">
<input type="hidden" name="certiType" value="">certiType <input name="certiType" value=""><br>
<input type="hidden" name="comCode" value="">comCode <input name="comCode" value=""><br>
<input type="hidden" name="rationType" value="">rationType <input name="rationType" value=""><br>
<input type="hidden" name="riskCode" value="">riskCode <input name="riskCode" value=""><br>
<input type="submit" value="delete"></form>
<form method="post" action="<%=ctx%>/visa/UIVsBusinessConfig.do"><b>UIVsBusinessConfig</b>
<input type="hidden" name="UIAction" value="conditions">
certiType <input name="certiType" value="<%=v(request,"certiType")%>"><br>
comCode <input name="comCode" value="<%=v(request,"comCode")%>"><br>
pageNo <input name="pageNo" value="<%=v(request,"pageNo").length() == 0 ? "1" : v(request,"pageNo")%>"><br>
rationType <input name="rationType" value="<%=v(request,"rationType")%>"><br>
riskCode <input name="riskCode" value="<%=v(request,"riskCode")%>"><br>
rowsPerPage <input name="rowsPerPage" value="<%=v(request,"rowsPerPage").length() == 0 ? "20" : v(request,"rowsPerPage")%>"><br>
<input type="submit" value="conditions"></form>
<form method="post" action="<%=ctx%>/visa/UIVsBusinessConfig.do"><b>UIVsBusinessConfig</b>
<input type="hidden" name="UIAction" value="query">
certiType <input name="certiType" value=""><br>
comCode <input name="comCode" value=""><br>
rationType <input name="rationType" value=""><br>
riskCode <input name="riskCode" value=""><br>
<input type="submit" value="show"></form>
<form method="post" action="<%=ctx%>/visa/UIVsBusinessConfig.do"><b>UIVsBusinessConfig</b>
<input type="hidden" name="UIAction" value="update">
certiType <input name="certiType" value=""><br>
comCode <input name="comCode" value=""><br>
rationType <input name="rationType" value=""><br>
riskCode <input name="riskCode" value=""><br>
<input type="submit" value="change"></form>
<%@ include file="/visa/common/show.jspf" %>
