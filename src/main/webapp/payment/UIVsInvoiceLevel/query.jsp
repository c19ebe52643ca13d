<%@ include file="/payment/common/top.jspf" %>
<h2>UIVsInvoiceLevel : query</h2>
<% String dir = "UIVsInvoiceLevel"; %>
<%@ include file="/payment/UIVsInvoiceLevel/query.jspf" %>
<%@ include file="/payment/UIVsInvoiceLevel/list.jspf" %>
<%@ include file="/visa/common/show.jspf" %>
