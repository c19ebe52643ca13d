<%@ include file="/payment/common/top.jspf" %>
<h2>UIPrpJdailyCloseProcess : success</h2>

<form method="post" action="<%=ctx%>/payment/UIPrpJdailyCloseProcess.do"><b>UIPrpJdailyCloseProcess</b>
<input type="hidden" name="UIAction" value="prepareQuery">
<input type="submit" value="prepareQuery"></form>
<%@ include file="/visa/common/show.jspf" %>
