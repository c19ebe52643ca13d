<%@ include file="/visa/common/top.jspf" %>
<h2>UINoDossierQueryDetailByInstitution : excel</h2>
<%@ include file="/visa/common/show.jspf" %>
