<%@ include file="/visa/common/top.jspf" %>
<h2>UIMarkReturnSection : excel</h2>
<%@ include file="/visa/common/show.jspf" %>
