<%@ include file="/visa/common/top.jspf" %>
<h2>UIVsDataTrans : success</h2>
<form method="post" action="<%=ctx%>/visa/UIVsDataTrans.do"><b>UIVsDataTrans</b>
<input type="hidden" name="UIAction" value="conditions">
UseDate <input name="UseDate" value="<%=v(request,"UseDate")%>"><br>
VisaCode <input name="VisaCode" value="<%=v(request,"VisaCode")%>"><br>
VisaSerialNo <input name="VisaSerialNo" value="<%=v(request,"VisaSerialNo")%>"><br>
VisaStatus <input name="VisaStatus" value="00"><br>
<input type="submit" value="conditions"></form>
<%@ include file="/visa/common/show.jspf" %>
