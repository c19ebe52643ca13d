<%@ include file="/visa/common/top.jspf" %>
<h2>UIMarkStatusStatDetail : excel</h2>
<%@ include file="/visa/common/show.jspf" %>
