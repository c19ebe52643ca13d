<%@ include file="/payment/common/top.jspf" %>
<h2>UIVsInvoiceLevel : prepareUpdate</h2>
<% String dir = "paymentquery/UIVsInvoiceLevel", step = "update"; %>
<%@ include file="/payment/UIVsInvoiceLevel/level.jspf" %>
<%@ include file="/visa/common/show.jspf" %>
