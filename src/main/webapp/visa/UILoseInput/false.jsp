<%@ include file="/visa/common/top.jspf" %>
<h2>UILoseInput : false</h2>
<%@ include file="/visa/common/show.jspf" %>
