<%@ include file="/payment/common/top.jspf" %>
<h2>UIVsInvoiceDistributeRead : view</h2>
<%@ include file="/payment/visaquery/UIVsInvoiceDistributeRead/query.jspf" %>
<%@ include file="/visa/common/show.jspf" %>
