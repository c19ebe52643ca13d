<%@ include file="/payment/common/top.jspf" %>
<h2>UIVsInvoiceEstateRead : query</h2>

<form method="post" action="<%=ctx%>/payment/visaquery/UIVsInvoiceEstateRead.do">
method <input name="method" value="query"><br>
visaCode <input name="visaCode" value="<%=v(request,"visaCode")%>"><br>
visaSerialNo <input name="visaSerialNo" value="<%=v(request,"visaSerialNo")%>"><br>
visaName <input name="visaName" value="<%=v(request,"visaName")%>"><br>
includeFlag <input name="includeFlag" value="<%=v(request,"includeFlag")%>"><br>
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
