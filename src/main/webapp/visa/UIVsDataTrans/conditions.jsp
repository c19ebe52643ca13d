<%@ include file="/visa/common/top.jspf" %>
<h2>UIVsDataTrans : conditions</h2>
<form method="post" action="<%=ctx%>/visa/UIVsDataTrans.do"><b>UIVsDataTrans</b>
<input type="hidden" name="endSerialNo" value="">endSerialNo[] <input name="endSerialNo" value="<%=v(request,"endSerialNo")%>"><br>
<input type="hidden" name="startSerialNo" value="">startSerialNo[] <input name="startSerialNo" value="<%=v(request,"startSerialNo")%>"><br>
UIAction <input name="UIAction" value="<%=v(request,"UIAction")%>"><br>
UseDate <input name="UseDate" value="<%=v(request,"UseDate")%>"><br>
VisaCode <input name="VisaCode" value="<%=v(request,"VisaCode")%>"><br>
<input type="hidden" name="visaCode" value="">visaCode[] <input name="visaCode" value="<%=v(request,"visaCode")%>"><br>
VisaSerialNo <input name="VisaSerialNo" value="<%=v(request,"VisaSerialNo")%>"><br>
VisaStatus <input name="VisaStatus" value="<%=v(request,"VisaStatus")%>"><br>
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
