<%@ include file="/visa/common/top.jspf" %>
<h2>UIVsDrawPrintSubmit : collectsuccess</h2>
<%@ include file="/visa/common/show.jspf" %>
