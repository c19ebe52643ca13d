<%@ include file="/payment/common/top.jspf" %>
<h2>UIVsInvoiceLevelAccount : prepareUpdate</h2>
<% String step = "update"; %>
<%@ include file="/payment/UIVsInvoiceLevelAccount/account.jspf" %>
<%@ include file="/visa/common/show.jspf" %>
