<%@ include file="/visa/common/top.jspf" %>
<h2>UIMarkStatusStat : excel</h2>
<%@ include file="/visa/common/show.jspf" %>
