<%@ include file="/payment/common/top.jspf" %>
<h2>UICommCheckAgentPayMessage : input</h2>
<p>form for payment/UICommCheckAgentPayMessage.do; its answer is written by the action itself</p>
<form method="post" action="<%=ctx%>/payment/UICommCheckAgentPayMessage.do">
flag <input name="flag" value="<%=v(request,"flag")%>"><br>
visaSerialNo[] <input name="visaSerialNo" value="<%=v(request,"visaSerialNo")%>"><br>
agentCode[] <input name="agentCode" value="<%=v(request,"agentCode")%>"><br>
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
