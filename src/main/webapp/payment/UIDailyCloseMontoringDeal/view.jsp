<%@ include file="/payment/common/top.jspf" %>
<h2>UIDailyCloseMontoringDeal : view</h2>

<form method="post" action="<%=ctx%>/payment/UIDailyCloseMontoringDeal.do"><b>UIDailyCloseMontoringDeal</b>
<input type="hidden" name="EditType" value="view">
unitCode <input name="unitCode" value="<%=v(request,"unitCode")%>"><br>
unitCodeSign <input name="unitCodeSign" value="<%=v(request,"unitCodeSign")%>"><br>
centerCode <input name="centerCode" value="<%=v(request,"centerCode")%>"><br>
centerCodeSign <input name="centerCodeSign" value="<%=v(request,"centerCodeSign")%>"><br>
CloseDate <input name="CloseDate" value="<%=v(request,"CloseDate")%>"><br>
CloseDateSign <input name="CloseDateSign" value="<%=v(request,"CloseDateSign")%>"><br>
currency <input name="currency" value="<%=v(request,"currency")%>"><br>
currencySign <input name="currencySign" value="<%=v(request,"currencySign")%>"><br>
operateDate <input name="operateDate" value="<%=v(request,"operateDate")%>"><br>
operateDateSign <input name="operateDateSign" value="<%=v(request,"operateDateSign")%>"><br>
closeStatus <input name="closeStatus" value="<%=v(request,"closeStatus")%>"><br>
closeStatusSign <input name="closeStatusSign" value="<%=v(request,"closeStatusSign")%>"><br>
pageNo <input name="pageNo" value="<%=v(request,"pageNo").length() == 0 ? "1" : v(request,"pageNo")%>"><br>
rowsPerPage <input name="rowsPerPage" value="<%=v(request,"rowsPerPage").length() == 0 ? "20" : v(request,"rowsPerPage")%>"><br>
<input type="submit" value="view"></form>
<form method="post" action="<%=ctx%>/payment/UIDailyCloseMontoringDeal.do"><b>UIDailyCloseMontoringDeal</b>
<input type="hidden" name="EditType" value="show">
unitCode <input name="unitCode" value="<%=v(request,"unitCode")%>"><br>
CloseDate <input name="CloseDate" value="<%=v(request,"CloseDate")%>"><br>
currency <input name="currency" value="<%=v(request,"currency")%>"><br>
<input type="submit" value="show"></form>
<%@ include file="/visa/common/show.jspf" %>
