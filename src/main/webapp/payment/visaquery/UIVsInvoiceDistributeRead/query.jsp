<%@ include file="/payment/common/top.jspf" %>
<h2>UIVsInvoiceDistributeRead : query</h2>
<%@ include file="/payment/visaquery/UIVsInvoiceDistributeRead/query.jspf" %>
<%-- the documents behind each count of the answer: one form a status, for the operator or company asked --%>
<% String[][] statuses = {{"03", "enable"}, {"05", "premiumInvoice"}, {"04", "preInvoice"}, {"09", "debitInvoice"},
       {"11", "writeOff"}, {"07", "lose"}, {"06", "annul"}, {"12", "callback"}};
   for (int s = 0; request.getAttribute("Flag") != null && s < statuses.length; s++) { %>
<form method="post" action="<%=ctx%>/payment/visaquery/UIVsInvoiceDistributeRead.do"><b>UIVsInvoiceDistributeRead</b>
<input type="hidden" name="method" value="view">
<input type="hidden" name="visaStatus" value="<%=statuses[s][0]%>">
<input type="hidden" name="Flag" value="<%=v(request,"Flag")%>">
<input type="hidden" name="userCode" value="<%=v(request,"operatorCode")%>">
<input type="hidden" name="comCode" value="<%=v(request,"comCode")%>">
<input type="submit" value="<%=statuses[s][1]%>"></form>
<% } %>
<%@ include file="/visa/common/show.jspf" %>
