<%@ include file="/visa/common/top.jspf" %>
<h2>UIStatusTransInput : false</h2>
<%@ include file="/visa/common/show.jspf" %>
