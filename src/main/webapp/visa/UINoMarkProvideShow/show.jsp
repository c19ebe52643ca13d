<%@ include file="/visa/common/top.jspf" %>
<h2>UINoMarkProvideShow : show</h2>
<%@ include file="/visa/common/show.jspf" %>
