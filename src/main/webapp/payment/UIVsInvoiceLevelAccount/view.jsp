<%@ include file="/payment/common/top.jspf" %>
<h2>UIVsInvoiceLevelAccount : view</h2>
<form method="post" action="<%=ctx%>/payment/UIVsInvoiceLevelAccount.do"><b>UIVsInvoiceLevelAccount</b>
<input type="hidden" name="method" value="prepareQuery">
<input type="submit" value="prepareQuery"></form>
<%@ include file="/visa/common/show.jspf" %>
