<%@ include file="/visa/common/top.jspf" %>
<h2>UIVsComConfig : initial</h2>
<%@ include file="/visa/common/show.jspf" %>
