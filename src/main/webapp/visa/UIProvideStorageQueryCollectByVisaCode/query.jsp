<%@ include file="/visa/common/top.jspf" %>
<h2>UIProvideStorageQueryCollectByVisaCode : query</h2>
<%@ include file="/visa/common/show.jspf" %>
