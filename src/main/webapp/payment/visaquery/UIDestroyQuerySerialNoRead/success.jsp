<%@ include file="/payment/common/top.jspf" %>
<h2>UIDestroyQuerySerialNoRead : success</h2>

<form method="post" action="<%=ctx%>/payment/visaquery/UIDestroyQuerySerialNoRead.do">
VisaCode <input name="VisaCode" value="<%=v(request,"VisaCode")%>"><br>
VisaName <input name="VisaName" value="<%=v(request,"VisaName")%>"><br>
StartSerialNo <input name="StartSerialNo" value="<%=v(request,"StartSerialNo")%>"><br>
EndSerialNo <input name="EndSerialNo" value="<%=v(request,"EndSerialNo")%>"><br>
vsStartDestroyInputDate <input name="vsStartDestroyInputDate" value="<%=v(request,"vsStartDestroyInputDate")%>"><br>
vsEndDestroyInputDate <input name="vsEndDestroyInputDate" value="<%=v(request,"vsEndDestroyInputDate")%>"><br>
pageNo <input name="pageNo" value="<%=v(request,"pageNo")%>"><br>
rowsPerPage <input name="rowsPerPage" value="<%=v(request,"rowsPerPage")%>"><br>
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
