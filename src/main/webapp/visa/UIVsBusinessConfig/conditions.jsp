<%@ include file="/visa/common/top.jspf" %>
<h2>UIVsBusinessConfig : conditions</h2>
<form method="post" action="<%=ctx%>/visa/UIVsBusinessConfig.do"><b>UIVsBusinessConfig</b>
<input type="hidden" name="certiType" value="">certiType <input name="certiType" value="<%=v(request,"certiType")%>"><br>
<input type="hidden" name="comCode" value="">comCode <input name="comCode" value="<%=v(request,"comCode")%>"><br>
pageNo <input name="pageNo" value="<%=v(request,"pageNo").length() == 0 ? "1" : v(request,"pageNo")%>"><br>
<input type="hidden" name="rationType" value="">rationType <input name="rationType" value="<%=v(request,"rationType")%>"><br>
<input type="hidden" name="riskCode" value="">riskCode <input name="riskCode" value="<%=v(request,"riskCode")%>"><br>
rowsPerPage <input name="rowsPerPage" value="<%=v(request,"rowsPerPage").length() == 0 ? "20" : v(request,"rowsPerPage")%>"><br>
UIAction <input name="UIAction" value="<%=v(request,"UIAction")%>"><br>
validStatus <input name="validStatus" value="<%=v(request,"validStatus")%>"><br>
vsCodeSetComCode <input name="vsCodeSetComCode" value="<%=v(request,"vsCodeSetComCode")%>"><br>
vsCodeSetComName <input name="vsCodeSetComName" value="<%=v(request,"vsCodeSetComName")%>"><br>
vsCodeSetRationType <input name="vsCodeSetRationType" value="<%=v(request,"vsCodeSetRationType")%>"><br>
vsCodeSetRiskCode <input name="vsCodeSetRiskCode" value="<%=v(request,"vsCodeSetRiskCode")%>"><br>
vsCodeSetVisaCode <input name="vsCodeSetVisaCode" value="<%=v(request,"vsCodeSetVisaCode")%>"><br>
vsCodeSetVisaName <input name="vsCodeSetVisaName" value="<%=v(request,"vsCodeSetVisaName")%>"><br>
<input type="submit" value="submit"></form>
<form method="post" action="<%=ctx%>/visa/UIVsBusinessConfig.do"><b>UIVsBusinessConfig</b>
<input type="hidden" name="UIAction" value="conditions">
certiType <input name="certiType" value="<%=v(request,"certiType")%>"><br>
comCode <input name="comCode" value="<%=v(request,"comCode")%>"><br>
pageNo <input name="pageNo" value="<%=v(request,"pageNo").length() == 0 ? "1" : v(request,"pageNo")%>"><br>
rationType <input name="rationType" value="<%=v(request,"rationType")%>"><br>
riskCode <input name="riskCode" value="<%=v(request,"riskCode")%>"><br>
rowsPerPage <input name="rowsPerPage" value="<%=v(request,"rowsPerPage").length() == 0 ? "20" : v(request,"rowsPerPage")%>"><br>
<input type="submit" value="conditions"></form>
<%@ include file="/visa/common/show.jspf" %>
