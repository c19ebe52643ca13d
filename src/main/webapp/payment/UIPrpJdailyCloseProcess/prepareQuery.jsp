<%@ include file="/payment/common/top.jspf" %>
<h2>UIPrpJdailyCloseProcess : prepareQuery</h2>

<form method="post" action="<%=ctx%>/payment/UIPrpJdailyCloseProcess.do"><b>UIPrpJdailyCloseProcess</b>
<input type="hidden" name="UIAction" value="prepareQuery">
<input type="submit" value="prepareQuery"></form>
<form method="post" action="<%=ctx%>/payment/UIPrpJdailyCloseProcess.do"><b>UIPrpJdailyCloseProcess</b>
<input type="hidden" name="UIAction" value="query">
CloseDate <input name="CloseDate" value="<%=v(request,"CloseDate")%>"><br>
currency <input name="currency" value="<%=v(request,"currency")%>"><br>
unitCode <input name="unitCode" value="<%=v(request,"unitCode")%>"><br>
<input type="submit" value="query"></form>
<form method="post" action="<%=ctx%>/payment/UIPrpJdailyCloseProcess.do"><b>UIPrpJdailyCloseProcess</b>
<input type="hidden" name="UIAction" value="confluence">
CloseDate <input name="CloseDate" value="<%=v(request,"CloseDate")%>"><br>
currency <input name="currency" value="<%=v(request,"currency")%>"><br>
unitCode <input name="unitCode" value="<%=v(request,"unitCode")%>"><br>
unitType <input name="unitType" value="<%=v(request,"unitType")%>"><br>
<input type="submit" value="confluence"></form>
<form method="post" action="<%=ctx%>/payment/UIPrpJdailyCloseProcess.do"><b>UIPrpJdailyCloseProcess</b>
<input type="hidden" name="UIAction" value="dailyCloseGatherList">
<input type="hidden" name="CloseDateSign" value="=">
CloseDate <input name="CloseDate" value="<%=v(request,"CloseDate")%>"><br>
currency <input name="currency" value="<%=v(request,"currency")%>"><br>
<input type="submit" value="dailyCloseGatherList"></form>
<%@ include file="/visa/common/show.jspf" %>
