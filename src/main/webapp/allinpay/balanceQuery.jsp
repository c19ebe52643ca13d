<%@ include file="/allinpay/common/top.jspf" %>
<h2>ChinaPay deposit balance</h2>
<form method="post" action="<%=ctx%>/allinpay/balanceQuery.do">
merId <input name="merId" value="<%=v(request,"merId")%>"> <br>
<input type="hidden" name="version" value="20090501">
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
