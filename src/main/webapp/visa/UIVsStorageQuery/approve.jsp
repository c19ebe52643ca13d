<%@ include file="/visa/common/top.jspf" %>
<h2>UIVsStorageQuery : approve</h2>
<form method="post" action="<%=ctx%>/visa/UIVsStorageIni.do"><b>UIVsStorageIni</b>
<input type="hidden" name="EditType" value="approve">
pressBatchNo <input name="pressBatchNo" value="<%=v(request,"pressBatchNo")%>"><br>
<input type="submit" value="submit"></form>
<form method="post" action="<%=ctx%>/visa/UIVsStorageSave.do"><b>UIVsStorageSave</b>
<input type="hidden" name="EditType" value="approve">
<% java.util.Collection rows = (java.util.Collection) request.getAttribute("vsStorageQueryListview"); int n = 0;
   for (java.util.Iterator it = rows == null ? null : rows.iterator(); it != null && it.hasNext(); n++) {
       com.sylarix.visa.dto.domain.VsStorageDto row = (com.sylarix.visa.dto.domain.VsStorageDto) it.next(); %>
<input type="checkbox" name="checkboxSelect" value="<%=n%>"> <%=row.getVisaCode()%> <%=row.getPressBatchNo()%>
<input type="hidden" name="visaCode" value="<%=row.getVisaCode()%>"><input type="hidden" name="pressBatchNo" value="<%=row.getPressBatchNo()%>"><br>
<% } %>
<input type="hidden" name="checkboxSelect" value="">count <input name="count" value="1"><br>
<input type="submit" value="approve"></form>
<%@ include file="/visa/common/show.jspf" %>
