<%@ include file="/visa/common/top.jspf" %>
<h2>UIVsLimit : initial</h2>
<form method="post" action="<%=ctx%>/visa/UIVsLimit.do"><b>UIVsLimit</b>
conditions <input name="conditions" value="<%=v(request,"conditions")%>"><br>
pageNo <input name="pageNo" value="<%=v(request,"pageNo").length() == 0 ? "1" : v(request,"pageNo")%>"><br>
rowsPerPage <input name="rowsPerPage" value="<%=v(request,"rowsPerPage").length() == 0 ? "20" : v(request,"rowsPerPage")%>"><br>
UIAction <input name="UIAction" value="<%=v(request,"UIAction")%>"><br>
<input type="hidden" name="userCode" value="">userCode <input name="userCode" value="<%=v(request,"userCode")%>"><br>
userName <input name="userName" value="<%=v(request,"userName")%>"><br>
<input type="hidden" name="userType" value="">userType <input name="userType" value="<%=v(request,"userType")%>"><br>
<input type="hidden" name="visaCode" value="">visaCode <input name="visaCode" value="<%=v(request,"visaCode")%>"><br>
vsLimitProvidelimit <input name="vsLimitProvidelimit" value="<%=v(request,"vsLimitProvidelimit")%>"><br>
vsLimitUserCode <input name="vsLimitUserCode" value="<%=v(request,"vsLimitUserCode")%>"><br>
vsLimitUserName <input name="vsLimitUserName" value="<%=v(request,"vsLimitUserName")%>"><br>
vsLimitVisaCode <input name="vsLimitVisaCode" value="<%=v(request,"vsLimitVisaCode")%>"><br>
vsLimitVisaName <input name="vsLimitVisaName" value="<%=v(request,"vsLimitVisaName")%>"><br>
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
