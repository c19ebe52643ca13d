<%@ include file="/visa/common/top.jspf" %>
<h2>UIVsInvoiceDistribute : query</h2>
<form method="post" action="<%=ctx%>/visa/UIVsInvoiceDistribute.do"><b>UIVsInvoiceDistribute</b>
<input type="hidden" name="method" value="view">
<input type="hidden" name="Flag" value="<%=v(request,"Flag")%>">
comCode <input name="comCode" value="<%=v(request,"comCode")%>"><br>
comName <input name="comName" value="<%=v(request,"comName")%>"><br>
operatorCode <input name="operatorCode" value="<%=v(request,"operatorCode")%>"><br>
operatorName <input name="operatorName" value="<%=v(request,"operatorName")%>"><br>
userCode <input name="userCode" value="<%=v(request,"operatorCode")%>"><br>
visaStatus <input name="visaStatus" value="<%=v(request,"visaStatus")%>"><br>
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
