<%@ include file="/allinpay/common/top.jspf" %>
<h2>ChinaPay deposit detail</h2>
<form method="post" action="<%=ctx%>/allinpay/depositDetailQuery.do">
merId <input name="merId" value="<%=v(request,"merId")%>"> <br>
fromDate <input name="fromDate" value="<%=v(request,"fromDate")%>"> yyyy-M-d<br>
toDate <input name="toDate" value="<%=v(request,"toDate")%>"> yyyy-M-d<br>
type <input name="type" value="<%=v(request,"type")%>"> 00,01,02<br>
<input type="hidden" name="version" value="20090501">
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
