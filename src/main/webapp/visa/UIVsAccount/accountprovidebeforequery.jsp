<%@ include file="/visa/common/top.jspf" %>
<h2>UIVsAccount : accountprovidebeforequery</h2>
<% com.sylarix.visa.ui.control.viewhelper.VsPrinteryViewHelper list = (com.sylarix.visa.ui.control.viewhelper.VsPrinteryViewHelper) request.getAttribute("vsPrinteryViewHelpert");
   for (java.util.Iterator it = list == null ? null : list.getPrinteryList().iterator(); it != null && it.hasNext();) {
       com.sylarix.visa.dto.domain.VsProvideDto row = (com.sylarix.visa.dto.domain.VsProvideDto) it.next(); %>
<form method="post" action="<%=ctx%>/visa/UIVsAccount.do"><b>UIVsAccount</b> <%=esc(row.getProvideID())%>
<input type="hidden" name="UIAction" value="provideset">
<input type="hidden" name="provideid" value="<%=esc(row.getProvideID())%>^<%=row.getSettleAmount()%>">
<input type="submit" value="provideset"></form>
<% } %>
<form method="post" action="<%=ctx%>/visa/UIVsAccount.do"><b>UIVsAccount</b>
<input type="hidden" name="UIAction" value="accountprovidebeforequery">
<input type="hidden" name="accepterCode" value="<%=v(request,"accepterCode")%>">
<input type="hidden" name="accepterName" value="<%=v(request,"accepterName")%>">
<input type="hidden" name="settledFlag" value="<%=v(request,"settledFlag")%>">
pageNo <input name="pageNo" value="<%=v(request,"pageNo").length() == 0 ? "1" : v(request,"pageNo")%>"><br>
rowsPerPage <input name="rowsPerPage" value="<%=v(request,"rowsPerPage").length() == 0 ? "20" : v(request,"rowsPerPage")%>"><br>
<input type="submit" value="page"></form>
<%@ include file="/visa/common/show.jspf" %>
