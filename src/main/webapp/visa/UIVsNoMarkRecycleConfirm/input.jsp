<%@ include file="/visa/common/top.jspf" %>
<h2>UIVsNoMarkRecycleConfirm : input</h2>
<form method="post" action="<%=ctx%>/visa/UIVsNoMarkRecycleConfirm.do"><b>UIVsNoMarkRecycleConfirm</b>
<input type="hidden" name="UIAction" value="query">
pageNo <input name="pageNo" value="<%=v(request,"pageNo").length() == 0 ? "1" : v(request,"pageNo")%>"><br>
rowsPerPage <input name="rowsPerPage" value="<%=v(request,"rowsPerPage").length() == 0 ? "20" : v(request,"rowsPerPage")%>"><br>
SubmitCode <input name="SubmitCode" value="<%=v(request,"SubmitCode")%>"><br>
SubmitType <input name="SubmitType" value="<%=v(request,"SubmitType")%>"><br>
VisaCode <input name="VisaCode" value="<%=v(request,"VisaCode")%>"><br>
VisaName <input name="VisaName" value="<%=v(request,"VisaName")%>"><br>
<input type="submit" value="query"></form>
<%@ include file="/visa/common/show.jspf" %>
