<%@ include file="/payment/common/top.jspf" %>
<h2>UIHNExportInspectionData : queryHNExportIngData</h2>
<% String[] steps = {"ensureHNExport", "cancelHNExport", "exportHNIngDataExcel"};
   for (int s = 0; s < steps.length; s++) { %>
<form method="post" action="<%=ctx%>/payment/UIHNExportInspectionData.do"><b>UIHNExportInspectionData</b>
<input type="hidden" name="EditType" value="<%=steps[s]%>">
<input type="submit" value="<%=steps[s]%>"></form>
<% } %>
<%@ include file="/visa/common/show.jspf" %>
