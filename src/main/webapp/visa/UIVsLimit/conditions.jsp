<%@ include file="/visa/common/top.jspf" %>
<h2>UIVsLimit : conditions</h2>
<% com.sylarix.visa.ui.control.viewhelper.VsLimitViewHelper list = (com.sylarix.visa.ui.control.viewhelper.VsLimitViewHelper) request.getAttribute("vsLimitViewHelper"); %>
<form method="post" action="<%=ctx%>/visa/UIVsLimit.do"><b>UIVsLimit</b>
<input type="hidden" name="UIAction" value="conditions">
<input type="hidden" name="conditions" value="<%=esc(list.getConditions())%>">
pageNo <input name="pageNo" value="<%=v(request,"pageNo").length() == 0 ? "1" : v(request,"pageNo")%>"><br>
rowsPerPage <input name="rowsPerPage" value="<%=v(request,"rowsPerPage").length() == 0 ? "20" : v(request,"rowsPerPage")%>"><br>
<input type="submit" value="page"></form>
<form method="post" action="<%=ctx%>/visa/UIVsLimit.do"><b>UIVsLimit</b>
<input type="hidden" name="UIAction" value="query">
userCode <input name="userCode" value=""><br>
userType <input name="userType" value="1"><br>
visaCode <input name="visaCode" value=""><br>
<input type="submit" value="show"></form>
<form method="post" action="<%=ctx%>/visa/UIVsLimit.do"><b>UIVsLimit</b>
<input type="hidden" name="UIAction" value="update">
userCode <input name="userCode" value=""><br>
userType <input name="userType" value="1"><br>
visaCode <input name="visaCode" value=""><br>
<input type="submit" value="change"></form>
<form method="post" action="<%=ctx%>/visa/UIVsLimit.do"><b>UIVsLimit</b>
<input type="hidden" name="UIAction" value="delete">
<input type="hidden" name="userCode" value="">userCode <input name="userCode" value=""><br>
<input type="hidden" name="userType" value="">userType <input name="userType" value="1"><br>
<input type="hidden" name="visaCode" value="">visaCode <input name="visaCode" value=""><br>
<input type="submit" value="delete"></form>
<%@ include file="/visa/common/show.jspf" %>
