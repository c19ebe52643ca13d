<%@ include file="/payment/common/top.jspf" %>
<h2>UIReportInvoiceInfo : basicInfomation</h2>

<form method="post" action="<%=ctx%>/payment/UIReportInvoiceInfo.do"><b>UIReportInvoiceInfo</b>
<input type="hidden" name="ActionType" value="basicInfomation">
batchno <input name="batchno" value="<%=v(request,"batchno")%>"><br>
<input type="submit" value="basicInfomation"></form>
<%@ include file="/visa/common/show.jspf" %>
