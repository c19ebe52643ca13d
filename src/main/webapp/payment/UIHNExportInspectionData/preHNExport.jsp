<%@ include file="/payment/common/top.jspf" %>
<h2>UIHNExportInspectionData : preHNExport</h2>
<%@ include file="/payment/UIHNExportInspectionData/query.jspf" %>
<%! static String[][] cells(com.sylarix.visa.dto.custom.ExportInspectionDataDto r) {
        return new String[][] {{"visaPre", r.getVisaPre()}, {"visaCode", r.getVisaCode()}, {"startSerialno", r.getStartSerialno()},
            {"visaStatus", r.getVisaStatus()}, {"tariffName", r.getTariffName()}, {"tariffCode", r.getTariffCode()},
            {"sumPremium", r.getSumPremium()}, {"vehicletax", r.getVehicletax()}, {"zhinajin", r.getZhinajin()},
            {"useDate", r.getUseDate()}, {"remark", r.getRemark()}, {"businessno", r.getBusinessno()},
            {"coinsVisaCode", r.getCoinsVisaCode()}, {"coinsVisaSerialNo", r.getCoinsVisaSerialNo()}, {"premium", r.getPremium()},
            {"payrefname", r.getPayrefName()}};
    } %>
<% String[] exports = {"exportHNXml", "exportHNXmlMx"}; %>
<%@ include file="/payment/UIHNExportInspectionData/rows.jspf" %>
<%@ include file="/visa/common/show.jspf" %>
