<%@ include file="/visa/common/top.jspf" %>
<h2>UIVsAccount : success</h2>
<%@ include file="/visa/common/show.jspf" %>
