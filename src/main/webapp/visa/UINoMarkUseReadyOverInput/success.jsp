<%@ include file="/visa/common/top.jspf" %>
<h2>UINoMarkUseReadyOverInput : success</h2>
<%@ include file="/visa/common/show.jspf" %>
