<%@ include file="/visa/common/top.jspf" %>
<h2>UIProvideStorageQueryDetailByVisaCode : prepareQuery</h2>
<%@ include file="/visa/common/show.jspf" %>
