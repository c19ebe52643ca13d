<%@ include file="/visa/common/top.jspf" %>
<h2>UIUpdatePwd : save</h2>
<%@ include file="/visa/common/show.jspf" %>
