<%@ include file="/visa/common/top.jspf" %>
<% response.setContentType("application/vnd.ms-excel; charset=UTF-8"); %>
<h2>UIProvideStorageQueryDetailByInstitution : excel</h2>
<%@ include file="/visa/common/show.jspf" %>
