<%@ include file="/visa/common/top.jspf" %>
<h2>UIVsBusinessConfig : update</h2>
<%@ include file="/visa/common/show.jspf" %>
