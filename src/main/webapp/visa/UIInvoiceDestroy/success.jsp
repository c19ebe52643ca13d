<%@ include file="/visa/common/top.jspf" %>
<h2>UIInvoiceDestroy : success</h2>
<%@ include file="/visa/common/show.jspf" %>
