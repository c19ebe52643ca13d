<%@ include file="/payment/common/top.jspf" %>
<h2>UIExportInspectionData : exportDataMsg</h2>
<%@ include file="/payment/UIExportInspectionData/query.jspf" %>
<%@ include file="/visa/common/show.jspf" %>
