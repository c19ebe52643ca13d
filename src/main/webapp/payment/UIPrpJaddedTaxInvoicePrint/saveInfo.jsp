<%@ include file="/payment/common/top.jspf" %>
<h2>UIPrpJaddedTaxInvoicePrint : saveInfo</h2>
<%@ include file="/payment/UIPrpJaddedTaxInvoicePrint/invoiceQuery.jspf" %>
<%@ include file="/visa/common/show.jspf" %>
