<%@ include file="/visa/common/top.jspf" %>
<h2>UIProvideStorageQueryDetailByVisaCode : list</h2>
<%@ include file="/visa/common/show.jspf" %>
