<%@ include file="/payment/common/top.jspf" %>
<h2>UIVsInvoiceLevelAccount : prepareQuery</h2>
<%@ include file="/payment/UIVsInvoiceLevelAccount/query.jspf" %>
<%@ include file="/visa/common/show.jspf" %>
