<%@ include file="/payment/common/top.jspf" %>
<h2>UIVsInvoiceLevelAccount : prepareInsert</h2>
<% String step = "insert"; %>
<%@ include file="/payment/UIVsInvoiceLevelAccount/account.jspf" %>
<%@ include file="/visa/common/show.jspf" %>
