<%@ include file="/payment/common/top.jspf" %>
<h2>UIVsInvoiceEstateRead : query</h2>
<form method="post" action="<%=ctx%>/payment/visaquery/UIVsInvoiceEstateRead.do"><b>UIVsInvoiceEstateRead</b>
<input type="hidden" name="method" value="query">
visaCode <input name="visaCode" value="<%=v(request,"visaCode")%>"><br>
visaSerialNo <input name="visaSerialNo" value="<%=v(request,"visaSerialNo")%>"><br>
visaName <input name="visaName" value="<%=v(request,"visaName")%>"><br>
includeFlag <input name="includeFlag" value="<%=v(request,"includeFlag")%>"><br>
<input type="submit" value="query"></form>
<%@ include file="/visa/common/show.jspf" %>
