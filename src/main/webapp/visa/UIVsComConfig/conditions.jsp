<%@ include file="/visa/common/top.jspf" %>
<h2>UIVsComConfig : conditions</h2>
<% com.sylarix.visa.ui.control.viewhelper.VsComConfigViewHelper list = (com.sylarix.visa.ui.control.viewhelper.VsComConfigViewHelper) request.getAttribute("vsComConfigViewHelper"); %>
<form method="post" action="<%=ctx%>/visa/UIVsComConfig.do"><b>UIVsComConfig</b>
<input type="hidden" name="UIAction" value="conditions">
<input type="hidden" name="conditions" value="<%=esc(list.getConditions())%>">
pageNo <input name="pageNo" value="<%=v(request,"pageNo").length() == 0 ? "1" : v(request,"pageNo")%>"><br>
rowsPerPage <input name="rowsPerPage" value="<%=v(request,"rowsPerPage").length() == 0 ? "20" : v(request,"rowsPerPage")%>"><br>
<input type="submit" value="page"></form>
<form method="post" action="<%=ctx%>/visa/UIVsComConfig.do"><b>UIVsComConfig</b>
<input type="hidden" name="UIAction" value="query">
comCode <input name="comCode" value=""><br>
visaCode <input name="visaCode" value=""><br>
<input type="submit" value="show"></form>
<form method="post" action="<%=ctx%>/visa/UIVsComConfig.do"><b>UIVsComConfig</b>
<input type="hidden" name="UIAction" value="update">
comCode <input name="comCode" value=""><br>
visaCode <input name="visaCode" value=""><br>
<input type="submit" value="change"></form>
<form method="post" action="<%=ctx%>/visa/UIVsComConfig.do"><b>UIVsComConfig</b>
<input type="hidden" name="UIAction" value="delete">
<input type="hidden" name="comCode" value="">comCode <input name="comCode" value=""><br>
<input type="hidden" name="visaCode" value="">visaCode <input name="visaCode" value=""><br>
<input type="submit" value="delete"></form>
<%@ include file="/visa/common/show.jspf" %>
