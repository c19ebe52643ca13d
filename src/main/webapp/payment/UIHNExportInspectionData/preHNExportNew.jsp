<%@ include file="/payment/common/top.jspf" %>
<h2>UIHNExportInspectionData : preHNExportNew</h2>
<%@ include file="/payment/UIHNExportInspectionData/query.jspf" %>
<%! static String[][] cells(com.sylarix.visa.dto.custom.ExportInspectionDataDto r) {
        return new String[][] {{"visaCode", r.getVisaCode()}, {"visaCount", r.getVisaCount()}, {"startSerialno", r.getStartSerialno()},
            {"endSerialno", r.getEndSerialno()}, {"visaStatus", r.getVisaStatus()}, {"sumPremium", r.getSumPremium()},
            {"vehicletax", r.getVehicletax()}, {"startUseDate", r.getUseDate()}, {"endUseDate", r.getUseDate()}};
    } %>
<% String[] exports = {"exportHNTxt", "exportHNExcel"}; %>
<%@ include file="/payment/UIHNExportInspectionData/rows.jspf" %>
<%@ include file="/visa/common/show.jspf" %>
