<%@ include file="/visa/common/top.jspf" %>
<h2>UIVsStorageQuery : approve</h2>
<form method="post" action="<%=ctx%>/visa/UIVsStorageIni.do"><b>UIVsStorageIni</b>
<input type="hidden" name="EditType" value="approve">
pressBatchNo <input name="pressBatchNo" value="<%=v(request,"pressBatchNo")%>"><br>
<input type="submit" value="submit"></form>
<% java.util.Collection rows = (java.util.Collection) request.getAttribute("vsStorageQueryListview");
   for (java.util.Iterator it = rows == null ? null : rows.iterator(); it != null && it.hasNext();) {
       com.sylarix.visa.dto.domain.VsStorageDto row = (com.sylarix.visa.dto.domain.VsStorageDto) it.next(); %>
<form method="post" action="<%=ctx%>/visa/UIVsStorageSave.do"><b>UIVsStorageSave</b>
<input type="hidden" name="EditType" value="approve">
<input type="hidden" name="checkboxSelect" value="0"><input type="hidden" name="checkboxSelect" value=""><input type="hidden" name="count" value="1">
<input type="hidden" name="visaCode" value="<%=esc(row.getVisaCode())%>"><input type="hidden" name="pressBatchNo" value="<%=esc(row.getPressBatchNo())%>">
<input type="submit" value="approve <%=esc(row.getVisaCode())%> <%=esc(row.getPressBatchNo())%>"></form>
<% } %>
<%@ include file="/visa/common/show.jspf" %>
