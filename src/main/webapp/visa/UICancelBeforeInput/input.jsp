<%@ include file="/visa/common/top.jspf" %>
<h2>UICancelBeforeInput : input</h2>
<form method="post" action="<%=ctx%>/visa/UICancelSave.do"><b>UICancelSave</b>
accepterType <input name="accepterType" value="1"><br>
<input type="hidden" name="cancelerType" value="0">
vsCancelAccepterCode <input name="vsCancelAccepterCode" value="<%=v(request,"vsCancelAccepterCode")%>"><br>
vsCancelAccepterName <input name="vsCancelAccepterName" value="<%=v(request,"vsCancelAccepterName")%>"><br>
vsCancelCancelerCode <input name="vsCancelCancelerCode" value="<%=v(request,"vsCancelCancelerCode")%>"><br>
vsCancelCancelerName <input name="vsCancelCancelerName" value="<%=v(request,"vsCancelCancelerName")%>"><br>
vsCancelCancelExplain <input name="vsCancelCancelExplain" value="<%=v(request,"vsCancelCancelExplain")%>"><br>
vsCancelEndSerialNo <input name="vsCancelEndSerialNo" value="<%=v(request,"vsCancelEndSerialNo")%>"><br>
vsCancelQuantity <input name="vsCancelQuantity" value=""><br>
vsCancelRemark <input name="vsCancelRemark" value="<%=v(request,"vsCancelRemark")%>"><br>
vsCancelStartSerialNo <input name="vsCancelStartSerialNo" value="<%=v(request,"vsCancelStartSerialNo")%>"><br>
vsCancelSubmitDate <input name="vsCancelSubmitDate" value="<%=v(request,"vsCancelSubmitDate")%>"><br>
vsCancelVisaCode <input name="vsCancelVisaCode" value="<%=v(request,"vsCancelVisaCode")%>"><br>
vsCancelVisaName <input name="vsCancelVisaName" value="<%=v(request,"vsCancelVisaName")%>"><br>
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
