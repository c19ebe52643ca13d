<%@ include file="/payment/common/top.jspf" %>
<h2>UIAnnulQueryRead : AnnulQueryList</h2>
<form method="post" action="<%=ctx%>/payment/visaquery/UIAnnulQueryRead.do"><b>UIAnnulQueryRead</b>
VisaCode <input name="VisaCode" value="<%=v(request,"VisaCode")%>"><br>
<input type="submit" value="query"></form>
<form method="post" action="<%=ctx%>/payment/visaquery/UIAnnulQueryRead.do"><b>UIAnnulQueryRead</b>
VisaCode <input name="VisaCode" value="<%=v(request,"VisaCode")%>"><br>
vsStartExhaustInputDate <input name="vsStartExhaustInputDate" value="<%=v(request,"vsStartExhaustInputDate")%>"><br>
vsEndExhaustInputDate <input name="vsEndExhaustInputDate" value="<%=v(request,"vsEndExhaustInputDate")%>"><br>
<input type="submit" value="query by date"></form>
<% if (request.getAttribute("conditions") != null) { %>
<form method="post" action="<%=ctx%>/payment/visaquery/UIAnnulQueryRead.do"><b>UIAnnulQueryRead</b>
<input type="hidden" name="conditions" value="<%=v(request,"conditions")%>">
pageNo <input name="pageNo" value="<%=v(request,"pageNo").length() == 0 ? "1" : v(request,"pageNo")%>"><br>
<input type="submit" value="page"></form>
<% } %>
<%@ include file="/visa/common/show.jspf" %>
