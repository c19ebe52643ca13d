<%@ include file="/visa/common/top.jspf" %>
<h2>UIAccountsReceipt : accountsReceiptDetails</h2>
<%@ include file="/visa/common/show.jspf" %>
