<%@ include file="/visa/common/top.jspf" %>
<h2>UIVsProvideQuery : confirmResult</h2>
<% java.util.Collection rows = (java.util.Collection) request.getAttribute("ProvideListForm");
   for (java.util.Iterator it = rows == null ? null : rows.iterator(); it != null && it.hasNext();) {
       com.sylarix.visa.dto.domain.VsProvideDto row = (com.sylarix.visa.dto.domain.VsProvideDto) it.next(); %>
<form method="post" action="<%=ctx%>/visa/UIVsProvideConfirm.do"><b>UIVsProvideConfirm</b> <%=row.getProvideID()%>
<input type="hidden" name="Action" value="use">
<input type="hidden" name="provideID" value="<%=row.getProvideID()%>">
<input type="hidden" name="VisaKind" value="<%=row.getVisaKind()%>">
<input type="submit" value="confirm"></form>
<% } %>
<%@ include file="/visa/common/show.jspf" %>
