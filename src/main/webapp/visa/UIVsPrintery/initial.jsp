<%@ include file="/visa/common/top.jspf" %>
<h2>UIVsPrintery : initial</h2>
<%@ include file="/visa/common/show.jspf" %>
