<%@ include file="/visa/common/top.jspf" %>
<h2>UICommonInput : StorageSend</h2>
<form method="post" action="<%=ctx%>/visa/UIVsStorageSend.do"><b>UIVsStorageSend</b>
CenterCode <input name="CenterCode" value="<%=v(request,"CenterCode")%>"><br>
EndSerialNo <input name="EndSerialNo" value="<%=v(request,"EndSerialNo")%>"><br>
StartSerialNo <input name="StartSerialNo" value="<%=v(request,"StartSerialNo")%>"><br>
VisaCode <input name="VisaCode" value="<%=v(request,"VisaCode")%>"><br>
VisaName <input name="VisaName" value="<%=v(request,"VisaName")%>"><br>
vsCallBackEndDate <input name="vsCallBackEndDate" value="<%=v(request,"vsCallBackEndDate")%>"><br>
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
