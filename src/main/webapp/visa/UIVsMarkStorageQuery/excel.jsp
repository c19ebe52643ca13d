<%@ include file="/visa/common/top.jspf" %>
<h2>UIVsMarkStorageQuery : excel</h2>
<%@ include file="/visa/common/show.jspf" %>
