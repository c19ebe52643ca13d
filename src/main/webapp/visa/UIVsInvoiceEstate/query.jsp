<%@ include file="/visa/common/top.jspf" %>
<h2>UIVsInvoiceEstate : query</h2>
<%@ include file="/visa/common/show.jspf" %>
