<%@ include file="/allinpay/common/top.jspf" %>
<h2>ChinaPay returned trades: request form</h2>
<form method="post" action="<%=ctx%>/allinpay/failureTradeQueryReq.do">
merId <input name="merId" value="<%=v(request,"merId")%>"> <br>
fromDate <input name="fromDate" value="<%=v(request,"fromDate")%>"> <br>
toDate <input name="toDate" value="<%=v(request,"toDate")%>"> <br>
stat <input name="stat" value="<%=v(request,"stat")%>"> <br>
<input type="hidden" name="version" value="20090501">
signFlag <input name="signFlag" value="<%=v(request,"signFlag")%>"> <br>
chkValue <input name="chkValue" value="<%=v(request,"chkValue")%>"> <br>
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
