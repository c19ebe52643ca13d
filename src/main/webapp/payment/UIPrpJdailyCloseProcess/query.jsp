<%@ include file="/payment/common/top.jspf" %>
<h2>UIPrpJdailyCloseProcess : query</h2>

<form method="post" action="<%=ctx%>/payment/UIPrpJdailyCloseProcess.do"><b>UIPrpJdailyCloseProcess</b>
<input type="hidden" name="UIAction" value="insert">
CloseDate <input name="CloseDate" value="<%=v(request,"CloseDate")%>"><br>
<input type="submit" value="insert"></form>
<%@ include file="/visa/common/show.jspf" %>
