<%@ include file="/visa/common/top.jspf" %>
<h2>UIVsCodeIni : show</h2>
<%@ include file="/visa/common/show.jspf" %>
