<%@ include file="/payment/common/top.jspf" %>
<h2>UIExportInspectionData : queryExportIngData</h2>
<% String[] steps = {"ensureExport", "cancelExport", "exportIngDataExcel"};
   for (int s = 0; s < steps.length; s++) { %>
<form method="post" action="<%=ctx%>/payment/UIExportInspectionData.do"><b>UIExportInspectionData</b>
<input type="hidden" name="EditType" value="<%=steps[s]%>">
<input type="submit" value="<%=steps[s]%>"></form>
<% } %>
<%@ include file="/visa/common/show.jspf" %>
