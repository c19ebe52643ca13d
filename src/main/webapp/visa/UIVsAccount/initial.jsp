<%@ include file="/visa/common/top.jspf" %>
<h2>UIVsAccount : initial</h2>
<%@ include file="/visa/common/show.jspf" %>
