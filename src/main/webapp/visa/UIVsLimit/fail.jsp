<%@ include file="/visa/common/top.jspf" %>
<h2>UIVsLimit : fail</h2>
<%@ include file="/visa/common/show.jspf" %>
