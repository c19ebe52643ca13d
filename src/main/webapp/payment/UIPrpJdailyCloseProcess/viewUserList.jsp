<%@ include file="/payment/common/top.jspf" %>
<h2>UIPrpJdailyCloseProcess : viewUserList</h2>

<form method="post" action="<%=ctx%>/payment/UIPrpJdailyCloseProcess.do"><b>UIPrpJdailyCloseProcess</b>
<input type="hidden" name="UIAction" value="viewUserList">
CloseDate <input name="CloseDate" value="<%=v(request,"CloseDate")%>"><br>
currency <input name="currency" value="<%=v(request,"currency").length() == 0 ? "CNY" : v(request,"currency")%>"><br>
<input type="submit" value="viewUserList"></form>
<%@ include file="/visa/common/show.jspf" %>
