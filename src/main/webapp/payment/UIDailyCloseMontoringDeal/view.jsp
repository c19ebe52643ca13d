<%@ include file="/payment/common/top.jspf" %>
<h2>UIDailyCloseMontoringDeal : view</h2>

<form method="post" action="<%=ctx%>/payment/UIDailyCloseMontoringDeal.do">
EditType <input name="EditType" value="<%=v(request,"EditType")%>"><br>
pageNo <input name="pageNo" value="<%=v(request,"pageNo")%>"><br>
rowsPerPage <input name="rowsPerPage" value="<%=v(request,"rowsPerPage")%>"><br>
currency <input name="currency" value="<%=v(request,"currency")%>"><br>
unitCode <input name="unitCode" value="<%=v(request,"unitCode")%>"><br>
CloseDate <input name="CloseDate" value="<%=v(request,"CloseDate")%>"><br>
CenterCode <input name="CenterCode" value="<%=v(request,"CenterCode")%>"><br>
PayRefNo <input name="PayRefNo" value="<%=v(request,"PayRefNo")%>"><br>
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
