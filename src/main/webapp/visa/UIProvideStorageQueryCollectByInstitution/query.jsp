<%@ include file="/visa/common/top.jspf" %>
<h2>UIProvideStorageQueryCollectByInstitution : query</h2>
<%@ include file="/visa/common/show.jspf" %>
