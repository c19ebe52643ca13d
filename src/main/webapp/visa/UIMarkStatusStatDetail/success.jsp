<%@ include file="/visa/common/top.jspf" %>
<h2>UIMarkStatusStatDetail : success</h2>
<%@ include file="/visa/common/show.jspf" %>
