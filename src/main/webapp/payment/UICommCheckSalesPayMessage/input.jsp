<%@ include file="/payment/common/top.jspf" %>
<h2>UICommCheckSalesPayMessage : input</h2>
<p>form for payment/UICommCheckSalesPayMessage.do; its answer is written by the action itself</p>
<form method="post" action="<%=ctx%>/payment/UICommCheckSalesPayMessage.do">
visaSerialNo[] <input name="visaSerialNo" value="<%=v(request,"visaSerialNo")%>"><br>
certiNo[] <input name="certiNo" value="<%=v(request,"certiNo")%>"><br>
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
