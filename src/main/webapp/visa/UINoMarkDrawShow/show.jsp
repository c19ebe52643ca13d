<%@ include file="/visa/common/top.jspf" %>
<h2>UINoMarkDrawShow : show</h2>
<%@ include file="/visa/common/show.jspf" %>
