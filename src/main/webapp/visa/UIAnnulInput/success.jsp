<%@ include file="/visa/common/top.jspf" %>
<h2>UIAnnulInput : success</h2>
<%@ include file="/visa/common/show.jspf" %>
