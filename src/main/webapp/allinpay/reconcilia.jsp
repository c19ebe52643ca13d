<%@ include file="/allinpay/common/top.jspf" %>
<h2>ChinaPay reconciliation file</h2>
<form method="post" action="<%=ctx%>/allinpay/reconcilia.do">
recDate <input name="recDate" value="<%=v(request,"recDate")%>"> yyyy-M-d<br>
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
