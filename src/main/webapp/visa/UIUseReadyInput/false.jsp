<%@ include file="/visa/common/top.jspf" %>
<h2>UIUseReadyInput : false</h2>
<%@ include file="/visa/common/show.jspf" %>
