<%@ include file="/payment/common/top.jspf" %>
<h2>UIAnnulQueryRead : AnnulQueryList</h2>

<form method="post" action="<%=ctx%>/payment/visaquery/UIAnnulQueryRead.do">
VisaCode <input name="VisaCode" value="<%=v(request,"VisaCode")%>"><br>
vsStartExhaustInputDate <input name="vsStartExhaustInputDate" value="<%=v(request,"vsStartExhaustInputDate")%>"><br>
vsEndExhaustInputDate <input name="vsEndExhaustInputDate" value="<%=v(request,"vsEndExhaustInputDate")%>"><br>
pageNo <input name="pageNo" value="<%=v(request,"pageNo")%>"><br>
rowsPerPage <input name="rowsPerPage" value="<%=v(request,"rowsPerPage")%>"><br>
conditions <input name="conditions" value="<%=v(request,"conditions")%>"><br>
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
