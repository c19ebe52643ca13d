<%@ include file="/payment/common/top.jspf" %>
<h2>UIReportInvoiceInfo : basicInfomation</h2>

<form method="post" action="<%=ctx%>/payment/UIReportInvoiceInfo.do">
ActionType <input name="ActionType" value="<%=v(request,"ActionType")%>"><br>
batchno <input name="batchno" value="<%=v(request,"batchno")%>"><br>
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
