<%@ include file="/visa/common/top.jspf" %>
<h2>UIMarkStatusStatSection : excel</h2>
<%@ include file="/visa/common/show.jspf" %>
