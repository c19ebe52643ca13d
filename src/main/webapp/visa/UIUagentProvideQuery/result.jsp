<%@ include file="/visa/common/top.jspf" %>
<h2>UIUagentProvideQuery : result</h2>
<%@ include file="/visa/common/show.jspf" %>
