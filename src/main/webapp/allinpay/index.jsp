<%@ include file="/allinpay/common/top.jspf" %>
<h2>third-party payment gateways</h2>
<ul>
<li><a href="<%=ctx%>/allinpay/ahQuery.jsp">Allinpay account balance (history) query</a></li>
<li><a href="<%=ctx%>/allinpay/queryTrade.jsp">Allinpay transaction result query</a></li>
<li><a href="<%=ctx%>/allinpay/billDown.jsp">Allinpay bill download</a></li>
<li><a href="<%=ctx%>/allinpay/simpleBill.jsp">Allinpay simple bill of a settlement day</a></li>
<li><a href="<%=ctx%>/allinpay/netBankCode.jsp">Allinpay bank codes (Excel file)</a></li>
<li><a href="<%=ctx%>/allinpay/tranxDetail.jsp">Allinpay transaction detail query</a></li>
<li><a href="<%=ctx%>/allinpay/sinPay.jsp">ChinaPay single pay</a></li>
<li><a href="<%=ctx%>/allinpay/sinPayQuery.jsp">ChinaPay single pay query (paid packs)</a></li>
<li><a href="<%=ctx%>/allinpay/balanceQuery.jsp">ChinaPay deposit balance</a></li>
<li><a href="<%=ctx%>/allinpay/depositDetailQuery.jsp">ChinaPay deposit detail</a></li>
<li><a href="<%=ctx%>/allinpay/failureTradeQuery.jsp">ChinaPay returned trades</a></li>
<li><a href="<%=ctx%>/allinpay/failureTradeQueryReq.jsp">ChinaPay returned trades: request form</a></li>
<li><a href="<%=ctx%>/allinpay/reconcilia.jsp">ChinaPay reconciliation file</a></li>
</ul>
</body></html>
