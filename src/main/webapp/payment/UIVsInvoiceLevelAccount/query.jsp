<%@ include file="/payment/common/top.jspf" %>
<h2>UIVsInvoiceLevelAccount : query</h2>
<%@ include file="/payment/UIVsInvoiceLevelAccount/query.jspf" %>
<%@ include file="/payment/UIVsInvoiceLevelAccount/list.jspf" %>
<%@ include file="/visa/common/show.jspf" %>
