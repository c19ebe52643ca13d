<%@ include file="/visa/common/top.jspf" %>
<h2>UIVsInvoiceDistribute : view</h2>
<%@ include file="/visa/common/show.jspf" %>
