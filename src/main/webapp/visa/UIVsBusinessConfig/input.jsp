<%@ include file="/visa/common/top.jspf" %>
<h2>UIVsBusinessConfig : input</h2>
<% com.sylarix.visa.ui.control.viewhelper.VsBusinessConfigViewHelper h = (com.sylarix.visa.ui.control.viewhelper.VsBusinessConfigViewHelper) request.getAttribute("vsBusinessConfigViewHelper");
   com.sylarix.visa.dto.domain.VsCodeSetDto d = h.getvsCodeSetDto(); %>
<form method="post" action="<%=ctx%>/visa/UIVsBusinessConfig.do"><b>UIVsBusinessConfig</b>
<input type="hidden" name="UIAction" value="<%=h.getOperateType()%>">
certiType <input name="certiType" value="<%=esc(d.getCertiType())%>"><br>
validStatus <input name="validStatus" value="<%=d.getValidStatus().length() == 0 ? "1" : esc(d.getValidStatus())%>"><br>
vsCodeSetComCode <input name="vsCodeSetComCode" value="<%=esc(d.getComCode())%>"><br>
vsCodeSetComName <input name="vsCodeSetComName" value="<%=esc(d.getComName())%>"><br>
vsCodeSetRationType <input name="vsCodeSetRationType" value="<%=esc(d.getRationType())%>"><br>
vsCodeSetRiskCode <input name="vsCodeSetRiskCode" value="<%=esc(d.getRiskCode())%>"><br>
vsCodeSetVisaCode <input name="vsCodeSetVisaCode" value="<%=esc(d.getVisaCode())%>"><br>
vsCodeSetVisaName <input name="vsCodeSetVisaName" value="<%=esc(d.getVisaName())%>"><br>
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
