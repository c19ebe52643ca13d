<%@ include file="/visa/common/top.jspf" %>
<h2>UIProvideStorageQueryDetailByInstitution : prepareQuery</h2>
<%@ include file="/visa/common/show.jspf" %>
