<%@ include file="/visa/common/top.jspf" %>
<h2>UIVsPrintery : input</h2>
<% com.sylarix.visa.ui.control.viewhelper.VsPrinteryViewHelper h = (com.sylarix.visa.ui.control.viewhelper.VsPrinteryViewHelper) request.getAttribute("vsPrinteryViewHelper");
   com.sylarix.visa.dto.domain.VsPrinteryDto d = h.getVsPrinteryDto(); %>
<form method="post" action="<%=ctx%>/visa/UIVsPrintery.do"><b>UIVsPrintery</b>
<input type="hidden" name="UIAction" value="<%=h.getOperateType()%>">
validStatus <input name="validStatus" value="<%=d.getValidStatus() == null || d.getValidStatus().length() == 0 ? "1" : esc(d.getValidStatus())%>"><br>
vsPrinteryDto.remark <input name="vsPrinteryDto.remark" value="<%=esc(d.getRemark())%>"><br>
vsPrinteryLinkerName <input name="vsPrinteryLinkerName" value="<%=esc(d.getLinkerName())%>"><br>
vsPrinteryPhoneNumber <input name="vsPrinteryPhoneNumber" value="<%=esc(d.getPhoneNumber())%>"><br>
vsPrinteryPostAddress <input name="vsPrinteryPostAddress" value="<%=esc(d.getPostAddress())%>"><br>
vsPrinteryPostCode <input name="vsPrinteryPostCode" value="<%=esc(d.getPostCode())%>"><br>
vsPrinteryPrinteryCode <input name="vsPrinteryPrinteryCode" value="<%=esc(d.getPrinteryCode())%>"><br>
vsPrinteryPrinteryName <input name="vsPrinteryPrinteryName" value="<%=esc(d.getPrinteryName())%>"><br>
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
