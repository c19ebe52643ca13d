<%@ include file="/visa/common/top.jspf" %>
<h2>UIDossierBeforeInput : show</h2>
<%@ include file="/visa/common/show.jspf" %>
