<%@ include file="/visa/common/top.jspf" %>
<h2>UIVsAgHandOver : querydetail</h2>
<%@ include file="/visa/common/show.jspf" %>
