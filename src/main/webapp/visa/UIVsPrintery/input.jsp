<%@ include file="/visa/common/top.jspf" %>
<h2>UIVsPrintery : input</h2>
<% com.sylarix.visa.ui.control.viewhelper.VsPrinteryViewHelper h = (com.sylarix.visa.ui.control.viewhelper.VsPrinteryViewHelper) request.getAttribute("vsPrinteryViewHelper");
   com.sylarix.visa.dto.domain.VsPrinteryDto d = h.getVsPrinteryDto(); %>
<form method="post" action="<%=ctx%>/visa/UIVsPrintery.do"><b>UIVsPrintery</b>
<input type="hidden" name="UIAction" value="<%=h.getOperateType()%>">
validStatus <input name="validStatus" value="<%=d.getValidStatus() == null || d.getValidStatus().length() == 0 ? "1" : esc(d.getValidStatus())%>"><br>
vsPrinteryDto.remark <input name="vsPrinteryDto.remark" value=""><br>
vsPrinteryLinkerName <input name="vsPrinteryLinkerName" value=""><br>
vsPrinteryPhoneNumber <input name="vsPrinteryPhoneNumber" value=""><br>
vsPrinteryPostAddress <input name="vsPrinteryPostAddress" value=""><br>
vsPrinteryPostCode <input name="vsPrinteryPostCode" value=""><br>
vsPrinteryPrinteryCode <input name="vsPrinteryPrinteryCode" value="<%=esc(d.getPrinteryCode())%>"><br>
vsPrinteryPrinteryName <input name="vsPrinteryPrinteryName" value=""><br>
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
