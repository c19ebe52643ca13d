<%@ include file="/payment/common/top.jspf" %>
<h2>UIPrpJaddedTaxInvoicePrint : error</h2>
<%@ include file="/payment/UIPrpJaddedTaxInvoicePrint/invoiceQuery.jspf" %>
<%@ include file="/visa/common/show.jspf" %>
