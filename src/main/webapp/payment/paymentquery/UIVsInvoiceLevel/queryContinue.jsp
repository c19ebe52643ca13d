<%@ include file="/payment/common/top.jspf" %>
<h2>UIVsInvoiceLevel : queryContinue</h2>
<% String dir = "paymentquery/UIVsInvoiceLevel"; %>
<%@ include file="/payment/UIVsInvoiceLevel/query.jspf" %>
<%@ include file="/payment/UIVsInvoiceLevel/list.jspf" %>
<%@ include file="/visa/common/show.jspf" %>
