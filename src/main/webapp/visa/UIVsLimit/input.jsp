<%@ include file="/visa/common/top.jspf" %>
<h2>UIVsLimit : input</h2>
<% com.sylarix.visa.ui.control.viewhelper.VsLimitViewHelper h = (com.sylarix.visa.ui.control.viewhelper.VsLimitViewHelper) request.getAttribute("vsLimitViewHelper");
   com.sylarix.visa.dto.domain.VsLimitDto d = h.getVsLimitDto(); %>
<form method="post" action="<%=ctx%>/visa/UIVsLimit.do"><b>UIVsLimit</b>
<input type="hidden" name="UIAction" value="<%=h.getOperateType()%>">
userType <input name="userType" value="<%=d.getUserType().length() == 0 ? "1" : esc(d.getUserType())%>"><br>
vsLimitProvidelimit <input name="vsLimitProvidelimit" value="<%="updateSave".equals(h.getOperateType()) ? String.valueOf(d.getProvidelimit()) : ""%>"><br>
vsLimitUserCode <input name="vsLimitUserCode" value="<%=esc(d.getUserCode())%>"><br>
vsLimitUserName <input name="vsLimitUserName" value="<%=esc(d.getUserName())%>"><br>
vsLimitVisaCode <input name="vsLimitVisaCode" value="<%=esc(d.getVisaCode())%>"><br>
vsLimitVisaName <input name="vsLimitVisaName" value="<%=esc(d.getVisaName())%>"><br>
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
