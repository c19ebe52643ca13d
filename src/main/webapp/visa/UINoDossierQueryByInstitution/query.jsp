<%@ include file="/visa/common/top.jspf" %>
<h2>UINoDossierQueryByInstitution : query</h2>
<%@ include file="/visa/common/show.jspf" %>
