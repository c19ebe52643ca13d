<%@ include file="/visa/common/top.jspf" %>
<h2>UIVsPrintery : update</h2>
<%@ include file="/visa/common/show.jspf" %>
