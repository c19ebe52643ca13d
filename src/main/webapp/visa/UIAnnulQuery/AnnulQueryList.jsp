<%@ include file="/visa/common/top.jspf" %>
<h2>UIAnnulQuery : AnnulQueryList</h2>
<%@ include file="/visa/common/show.jspf" %>
