<%@ include file="/visa/common/top.jspf" %>
<h2>UIDossierListReportQuery : query</h2>
<%@ include file="/visa/common/show.jspf" %>
