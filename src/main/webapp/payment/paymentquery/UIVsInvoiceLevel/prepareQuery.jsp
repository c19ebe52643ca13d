<%@ include file="/payment/common/top.jspf" %>
<h2>UIVsInvoiceLevel : prepareQuery</h2>
<% String dir = "paymentquery/UIVsInvoiceLevel"; %>
<%@ include file="/payment/UIVsInvoiceLevel/query.jspf" %>
<%@ include file="/visa/common/show.jspf" %>
