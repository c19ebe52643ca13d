<%@ include file="/visa/common/top.jspf" %>
<h2>UIVsLimit : success</h2>
<%@ include file="/visa/common/show.jspf" %>
