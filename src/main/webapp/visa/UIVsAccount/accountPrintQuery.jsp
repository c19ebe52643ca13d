<%@ include file="/visa/common/top.jspf" %>
<h2>UIVsAccount : accountPrintQuery</h2>
<% com.sylarix.visa.ui.control.viewhelper.VsPrinteryViewHelper list = (com.sylarix.visa.ui.control.viewhelper.VsPrinteryViewHelper) request.getAttribute("vsPrinteryViewHelpert");
   for (java.util.Iterator it = list == null ? null : list.getPrinteryList().iterator(); it != null && it.hasNext();) {
       com.sylarix.visa.dto.domain.VsStorageDto row = (com.sylarix.visa.dto.domain.VsStorageDto) it.next(); %>
<form method="post" action="<%=ctx%>/visa/UIVsAccount.do"><b>UIVsAccount</b> <%=esc(row.getVisaCode())%> <%=esc(row.getPressBatchNo())%>
<input type="hidden" name="UIAction" value="printset">
<input type="hidden" name="visaCode" value="<%=esc(row.getVisaCode())%>^<%=esc(row.getPressBatchNo())%>">
<input type="submit" value="printset"></form>
<% } %>
<form method="post" action="<%=ctx%>/visa/UIVsAccount.do"><b>UIVsAccount</b>
<input type="hidden" name="UIAction" value="accountPrintQuery">
<input type="hidden" name="printerycode" value="<%=v(request,"printerycode")%>">
<input type="hidden" name="printeryname" value="<%=v(request,"printeryname")%>">
<input type="hidden" name="paidflag" value="<%=v(request,"paidflag")%>">
pageNo <input name="pageNo" value="<%=v(request,"pageNo").length() == 0 ? "1" : v(request,"pageNo")%>"><br>
rowsPerPage <input name="rowsPerPage" value="<%=v(request,"rowsPerPage").length() == 0 ? "20" : v(request,"rowsPerPage")%>"><br>
<input type="submit" value="page"></form>
<%@ include file="/visa/common/show.jspf" %>
