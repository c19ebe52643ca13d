<%@ include file="/visa/common/top.jspf" %>
<h2>UIVsComConfig : fail</h2>
<%@ include file="/visa/common/show.jspf" %>
