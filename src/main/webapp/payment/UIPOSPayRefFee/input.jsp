<%@ include file="/payment/common/top.jspf" %>
<h2>UIPOSPayRefFee : input</h2>
<p>form for payment/UIPOSPayRefFee.do; its answer is written by the action itself</p>
<form method="post" action="<%=ctx%>/payment/UIPOSPayRefFee.do"><b>UIPOSPayRefFee</b>
<input type="hidden" name="method" value="processPost">
<input type="hidden" name="action" value="processRequest">
transCode <input name="transCode" value="<%=v(request,"transCode").length() == 0 ? "01" : v(request,"transCode")%>"><br>
companyCode <input name="companyCode" value="<%=v(request,"companyCode")%>"><br>
bussinessCode <input name="bussinessCode" value="<%=v(request,"bussinessCode")%>"><br>
terminalNo <input name="terminalNo" value="<%=v(request,"terminalNo")%>"><br>
bizNo <input name="bizNo" value="<%=v(request,"bizNo")%>"><br>
amount <input name="amount" value="<%=v(request,"amount")%>"><br>
oldData <input name="oldData" value="<%=v(request,"oldData")%>"><br>
remark <input name="remark" value="<%=v(request,"remark")%>"><br>
sysTraceNo <input name="sysTraceNo" value="<%=v(request,"sysTraceNo")%>"><br>
<input type="submit" value="processRequest"></form>
<form method="post" action="<%=ctx%>/payment/UIPOSPayRefFee.do"><b>UIPOSPayRefFee</b>
<input type="hidden" name="method" value="processPost">
<input type="hidden" name="action" value="processResponse">
msg <input name="msg" value="<%=v(request,"msg")%>"><br>
<input type="submit" value="processResponse"></form>
<%@ include file="/visa/common/show.jspf" %>
