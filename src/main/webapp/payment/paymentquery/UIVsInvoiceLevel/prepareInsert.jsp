<%@ include file="/payment/common/top.jspf" %>
<h2>UIVsInvoiceLevel : prepareInsert</h2>
<% String dir = "paymentquery/UIVsInvoiceLevel", step = "insert"; %>
<%@ include file="/payment/UIVsInvoiceLevel/level.jspf" %>
<%@ include file="/visa/common/show.jspf" %>
