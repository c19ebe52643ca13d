<%@ include file="/visa/common/top.jspf" %>
<h2>UINoDossierQueryByInstitution : excel</h2>
<%@ include file="/visa/common/show.jspf" %>
