<%@ include file="/payment/common/top.jspf" %>
<h2>UIVsInvoiceDistributeRead : query</h2>

<form method="post" action="<%=ctx%>/payment/visaquery/UIVsInvoiceDistributeRead.do">
method <input name="method" value="query"><br>
comCode <input name="comCode" value="<%=v(request,"comCode")%>"><br>
comName <input name="comName" value="<%=v(request,"comName")%>"><br>
Flag <input name="Flag" value="<%=v(request,"Flag")%>"><br>
operatorCode <input name="operatorCode" value="<%=v(request,"operatorCode")%>"><br>
operatorName <input name="operatorName" value="<%=v(request,"operatorName")%>"><br>
visaStatus <input name="visaStatus" value="<%=v(request,"visaStatus")%>"><br>
userCode <input name="userCode" value="<%=v(request,"userCode")%>"><br>
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
