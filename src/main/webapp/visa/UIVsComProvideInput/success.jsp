<%@ include file="/visa/common/top.jspf" %>
<h2>UIVsComProvideInput : success</h2>
<%@ include file="/visa/common/show.jspf" %>
