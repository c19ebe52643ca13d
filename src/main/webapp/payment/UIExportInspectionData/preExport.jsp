<%@ include file="/payment/common/top.jspf" %>
<h2>UIExportInspectionData : preExport</h2>
<%@ include file="/payment/UIExportInspectionData/query.jspf" %>
<% java.util.List rows = (java.util.List) request.getAttribute("resultList");
   java.util.List totals = (java.util.List) request.getAttribute("totalresultList");
   String[] exports = {"exportTxt", "exportExcel"};
   for (int e = 0; rows != null && e < exports.length; e++) { %>
<form method="post" action="<%=ctx%>/payment/UIExportInspectionData.do"><b>UIExportInspectionData</b>
<input type="hidden" name="EditType" value="<%=exports[e]%>">
<input type="hidden" name="endDate" value="<%=v(request,"endDate")%>">
<input type="hidden" name="sumvehicletax" value="<%=v(request,"sumvehicletax")%>">
<input type="hidden" name="sumzhinajin" value="<%=v(request,"sumzhinajin")%>">
<% for (int i = 0; i < rows.size(); i++) {
       com.sylarix.visa.dto.custom.ExportInspectionDataDto row = (com.sylarix.visa.dto.custom.ExportInspectionDataDto) rows.get(i);
       String[][] cells = {{"visaPre", row.getVisaPre()}, {"visaCode", row.getVisaCode()}, {"visaCount", row.getVisaCount()},
           {"startSerialno", row.getStartSerialno()}, {"endSerialno", row.getEndSerialno()}, {"visaStatus", row.getVisaStatus()},
           {"tariffName", row.getTariffName()}, {"tariffCode", row.getTariffCode()}, {"sumPremium", row.getSumPremium()},
           {"vehicleTax", row.getVehicletax()}, {"remark", row.getRemark()}, {"coinsVisaCode", row.getCoinsVisaCode()},
           {"coinsVisaSerialNo", row.getCoinsVisaSerialNo()}};
       for (int c = 0; c < cells.length; c++) { %><input type="hidden" name="<%=cells[c][0]%>" value="<%=esc(cells[c][1])%>"><% } %>
<%=esc(row.getVisaCode())%> <%=esc(row.getStartSerialno())%>-<%=esc(row.getEndSerialno())%><br>
<% }
   for (int i = 0; totals != null && i < totals.size(); i++) {
       com.sylarix.visa.dto.custom.ExportInspectionDataDto total = (com.sylarix.visa.dto.custom.ExportInspectionDataDto) totals.get(i); %>
<input type="hidden" name="visaStatustotal" value="<%=esc(total.getVisaStatus())%>"><input type="hidden" name="sumPremiumtotal" value="<%=esc(total.getSumPremium())%>">
<% } %>
<input type="submit" value="<%=exports[e]%>"></form>
<% } %>
<%@ include file="/visa/common/show.jspf" %>
