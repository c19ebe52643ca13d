<%@ include file="/visa/common/top.jspf" %>
<h2>UIVsAgHandOver : confirmquery</h2>
<form method="post" action="<%=ctx%>/visa/UIVsAgHandOver.do"><b>UIVsAgHandOver</b>
<input type="hidden" name="UIAction" value="confirm">
<input type="hidden" name="handOverId" value="">handOverId <input name="handOverId" value="<%=v(request,"handOverId")%>"><br>
<input type="submit" value="confirm"></form>
<form method="post" action="<%=ctx%>/visa/UIVsAgHandOver.do"><b>UIVsAgHandOver</b>
<input type="hidden" name="UIAction" value="confirmQueryDetail">
handOverId <input name="handOverId" value="<%=v(request,"handOverId")%>"><br>
<input type="submit" value="confirmQueryDetail"></form>
<form method="post" action="<%=ctx%>/visa/UIVsAgHandOver.do"><b>UIVsAgHandOver</b>
<input type="hidden" name="UIAction" value="confirmQuery">
<input type="hidden" name="HandOverID" value="<%=v(request,"HandOverID")%>">
<input type="hidden" name="SubmitCode" value="<%=v(request,"SubmitCode")%>">
<input type="hidden" name="VisaCode" value="<%=v(request,"VisaCode")%>">
<input type="hidden" name="VisaName" value="<%=v(request,"VisaName")%>">
<input type="hidden" name="StartSerialNo" value="<%=v(request,"StartSerialNo")%>">
<input type="hidden" name="EndSerialNo" value="<%=v(request,"EndSerialNo")%>">
pageNo <input name="pageNo" value="<%=v(request,"pageNo").length() == 0 ? "1" : v(request,"pageNo")%>"><br>
rowsPerPage <input name="rowsPerPage" value="<%=v(request,"rowsPerPage").length() == 0 ? "20" : v(request,"rowsPerPage")%>"><br>
<input type="submit" value="page"></form>
<%@ include file="/visa/common/show.jspf" %>
