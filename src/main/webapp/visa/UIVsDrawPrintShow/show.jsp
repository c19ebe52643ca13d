<%@ include file="/visa/common/top.jspf" %>
<h2>UIVsDrawPrintShow : show</h2>
<%@ include file="/visa/common/show.jspf" %>
