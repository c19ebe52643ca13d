<%@ include file="/payment/common/top.jspf" %>
<h2>UIDestroyQuerySerialNoRead : success</h2>
<form method="post" action="<%=ctx%>/payment/visaquery/UIDestroyQuerySerialNoRead.do"><b>UIDestroyQuerySerialNoRead</b>
VisaCode <input name="VisaCode" value="<%=v(request,"VisaCode")%>"><br>
VisaName <input name="VisaName" value="<%=v(request,"VisaName")%>"><br>
StartSerialNo <input name="StartSerialNo" value="<%=v(request,"StartSerialNo")%>"><br>
EndSerialNo <input name="EndSerialNo" value="<%=v(request,"EndSerialNo")%>"><br>
<input type="submit" value="query"></form>
<form method="post" action="<%=ctx%>/payment/visaquery/UIDestroyQuerySerialNoRead.do"><b>UIDestroyQuerySerialNoRead</b>
VisaCode <input name="VisaCode" value="<%=v(request,"VisaCode")%>"><br>
vsStartDestroyInputDate <input name="vsStartDestroyInputDate" value="<%=v(request,"vsStartDestroyInputDate")%>"><br>
vsEndDestroyInputDate <input name="vsEndDestroyInputDate" value="<%=v(request,"vsEndDestroyInputDate")%>"><br>
<input type="submit" value="query by date"></form>
<%@ include file="/visa/common/show.jspf" %>
