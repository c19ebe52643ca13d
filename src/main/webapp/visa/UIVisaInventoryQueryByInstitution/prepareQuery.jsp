<%@ include file="/visa/common/top.jspf" %>
<h2>UIVisaInventoryQueryByInstitution : prepareQuery</h2>
<%@ include file="/visa/common/show.jspf" %>
