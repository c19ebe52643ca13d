<%@ include file="/payment/common/top.jspf" %>
<h2>UICommCheckAgentPayMessage : input</h2>
<p>form for payment/UICommCheckAgentPayMessage.do; its answer is written by the action itself</p>
<form method="post" action="<%=ctx%>/payment/UICommCheckAgentPayMessage.do"><b>UICommCheckAgentPayMessage</b>
visaSerialNo[] <input name="visaSerialNo" value="<%=v(request,"visaSerialNo")%>"><br>
agentCode[] <input name="agentCode" value="<%=v(request,"agentCode")%>"><br>
<input type="submit" value="submit"></form>
<form method="post" action="<%=ctx%>/payment/UICommCheckAgentPayMessage.do"><b>UICommCheckAgentPayMessage</b>
<input type="hidden" name="flag" value="checkOne">
visaSerialNo[] <input name="visaSerialNo" value="<%=v(request,"visaSerialNo")%>"><br>
agentCode[] <input name="agentCode" value="<%=v(request,"agentCode")%>"><br>
bankAccount <input name="bankAccount" value="<%=v(request,"bankAccount")%>"><br>
bank <input name="bank" value="<%=v(request,"bank")%>"><br>
bankPro <input name="bankPro" value="<%=v(request,"bankPro")%>"><br>
bankCity <input name="bankCity" value="<%=v(request,"bankCity")%>"><br>
bankType <input name="bankType" value="<%=v(request,"bankType")%>"><br>
accountType <input name="accountType" value="<%=v(request,"accountType")%>"><br>
receiverfullName <input name="receiverfullName" value="<%=v(request,"receiverfullName")%>"><br>
accountFlag <input name="accountFlag" value="<%=v(request,"accountFlag")%>"><br>
routeNum <input name="routeNum" value="<%=v(request,"routeNum")%>"><br>
<input type="submit" value="checkOne"></form>
<%@ include file="/visa/common/show.jspf" %>
