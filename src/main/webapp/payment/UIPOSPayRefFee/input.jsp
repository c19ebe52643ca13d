<%@ include file="/payment/common/top.jspf" %>
<h2>UIPOSPayRefFee : input</h2>
<p>form for payment/UIPOSPayRefFee.do; its answer is written by the action itself</p>
<form method="post" action="<%=ctx%>/payment/UIPOSPayRefFee.do">
method <input name="method" value="processPost"><br>
action <input name="action" value="<%=v(request,"action")%>"><br>
transCode <input name="transCode" value="<%=v(request,"transCode")%>"><br>
companyCode <input name="companyCode" value="<%=v(request,"companyCode")%>"><br>
bussinessCode <input name="bussinessCode" value="<%=v(request,"bussinessCode")%>"><br>
terminalNo <input name="terminalNo" value="<%=v(request,"terminalNo")%>"><br>
bizNo <input name="bizNo" value="<%=v(request,"bizNo")%>"><br>
amount <input name="amount" value="<%=v(request,"amount")%>"><br>
oldData <input name="oldData" value="<%=v(request,"oldData")%>"><br>
remark <input name="remark" value="<%=v(request,"remark")%>"><br>
sysTraceNo <input name="sysTraceNo" value="<%=v(request,"sysTraceNo")%>"><br>
msg <input name="msg" value="<%=v(request,"msg")%>"><br>
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
