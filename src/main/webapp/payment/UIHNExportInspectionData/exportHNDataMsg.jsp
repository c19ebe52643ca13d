<%@ include file="/payment/common/top.jspf" %>
<h2>UIHNExportInspectionData : exportHNDataMsg</h2>
<%@ include file="/payment/UIHNExportInspectionData/query.jspf" %>
<%@ include file="/visa/common/show.jspf" %>
