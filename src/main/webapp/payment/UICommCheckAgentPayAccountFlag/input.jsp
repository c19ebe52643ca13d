<%@ include file="/payment/common/top.jspf" %>
<h2>UICommCheckAgentPayAccountFlag : input</h2>
<p>form for payment/UICommCheckAgentPayAccountFlag.do; its answer is written by the action itself</p>
<form method="post" action="<%=ctx%>/payment/UICommCheckAgentPayAccountFlag.do">
visaSerialNo[] <input name="visaSerialNo" value="<%=v(request,"visaSerialNo")%>"><br>
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
