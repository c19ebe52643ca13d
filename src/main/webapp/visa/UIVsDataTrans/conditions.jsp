<%@ include file="/visa/common/top.jspf" %>
<h2>UIVsDataTrans : conditions</h2>
<form method="post" action="<%=ctx%>/visa/UIVsDataTrans.do"><b>UIVsDataTrans</b>
<input type="hidden" name="UIAction" value="makeTrans">
<input type="hidden" name="endSerialNo" value="">endSerialNo[] <input name="endSerialNo" value="<%=v(request,"endSerialNo")%>"><br>
<input type="hidden" name="startSerialNo" value="">startSerialNo[] <input name="startSerialNo" value="<%=v(request,"startSerialNo")%>"><br>
<input type="hidden" name="visaCode" value="">visaCode[] <input name="visaCode" value="<%=v(request,"visaCode")%>"><br>
<input type="submit" value="makeTrans"></form>
<form method="post" action="<%=ctx%>/visa/UIVsDataTrans.do"><b>UIVsDataTrans</b>
<input type="hidden" name="UIAction" value="query">
VisaCode <input name="VisaCode" value=""><br>
VisaSerialNo <input name="VisaSerialNo" value=""><br>
<input type="submit" value="query"></form>
<%@ include file="/visa/common/show.jspf" %>
