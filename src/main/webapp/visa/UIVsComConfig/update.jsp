<%@ include file="/visa/common/top.jspf" %>
<h2>UIVsComConfig : update</h2>
<form method="post" action="<%=ctx%>/visa/UIVsComConfig.do"><b>UIVsComConfig</b>
<input type="hidden" name="comCode" value="">comCode <input name="comCode" value="<%=v(request,"comCode")%>"><br>
<input type="hidden" name="comCodeName" value="">comCodeName <input name="comCodeName" value="<%=v(request,"comCodeName")%>"><br>
conditions <input name="conditions" value="<%=v(request,"conditions")%>"><br>
pageNo <input name="pageNo" value="<%=v(request,"pageNo").length() == 0 ? "1" : v(request,"pageNo")%>"><br>
rowsPerPage <input name="rowsPerPage" value="<%=v(request,"rowsPerPage").length() == 0 ? "20" : v(request,"rowsPerPage")%>"><br>
UIAction <input name="UIAction" value="<%=v(request,"UIAction")%>"><br>
<input type="hidden" name="visaCode" value="">visaCode <input name="visaCode" value="<%=v(request,"visaCode")%>"><br>
<input type="hidden" name="visaCodeName" value="">visaCodeName <input name="visaCodeName" value="<%=v(request,"visaCodeName")%>"><br>
<input type="hidden" name="vsCodeCompanyComCode" value="">vsCodeCompanyComCode <input name="vsCodeCompanyComCode" value="<%=v(request,"vsCodeCompanyComCode")%>"><br>
<input type="hidden" name="vsCodeCompanyVisaCode" value="">vsCodeCompanyVisaCode <input name="vsCodeCompanyVisaCode" value="<%=v(request,"vsCodeCompanyVisaCode")%>"><br>
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
