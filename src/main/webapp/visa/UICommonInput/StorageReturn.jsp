<%@ include file="/visa/common/top.jspf" %>
<h2>UICommonInput : StorageReturn</h2>
<form method="post" action="<%=ctx%>/visa/UIVsStorageReurn.do"><b>UIVsStorageReurn</b>
EndSerialNo <input name="EndSerialNo" value="<%=v(request,"EndSerialNo")%>"><br>
StartSerialNo <input name="StartSerialNo" value="<%=v(request,"StartSerialNo")%>"><br>
VisaCode <input name="VisaCode" value="<%=v(request,"VisaCode")%>"><br>
VisaName <input name="VisaName" value="<%=v(request,"VisaName")%>"><br>
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
