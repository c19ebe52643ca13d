<%@ include file="/visa/common/top.jspf" %>
<h2>UIVsAccount : accountsettlebeforequery</h2>
<% com.sylarix.visa.ui.control.viewhelper.VsPrinteryViewHelper list = (com.sylarix.visa.ui.control.viewhelper.VsPrinteryViewHelper) request.getAttribute("vsPrinteryViewHelpert");
   for (java.util.Iterator it = list == null ? null : list.getPrinteryList().iterator(); it != null && it.hasNext();) {
       com.sylarix.visa.dto.domain.VsAccountDto row = (com.sylarix.visa.dto.domain.VsAccountDto) it.next(); %>
<form method="post" action="<%=ctx%>/visa/UIVsAccount.do"><b>UIVsAccount</b> <%=esc(row.getAccountID())%>
<input type="hidden" name="UIAction" value="settleset">
<input type="hidden" name="accountID" value="<%=esc(row.getAccountID())%>">
<input type="submit" value="settleset"></form>
<% } %>
<form method="post" action="<%=ctx%>/visa/UIVsAccount.do"><b>UIVsAccount</b>
<input type="hidden" name="UIAction" value="accountsettlebeforequery">
<input type="hidden" name="accepterCode" value="<%=v(request,"accepterCode")%>">
<input type="hidden" name="accepterName" value="<%=v(request,"accepterName")%>">
<input type="hidden" name="PaidFlag" value="<%=v(request,"PaidFlag")%>">
pageNo <input name="pageNo" value="<%=v(request,"pageNo").length() == 0 ? "1" : v(request,"pageNo")%>"><br>
rowsPerPage <input name="rowsPerPage" value="<%=v(request,"rowsPerPage").length() == 0 ? "20" : v(request,"rowsPerPage")%>"><br>
<input type="submit" value="page"></form>
<%@ include file="/visa/common/show.jspf" %>
