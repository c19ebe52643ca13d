<%@ include file="/visa/common/top.jspf" %>
<h2>UIVsProvideBeforeInput : success</h2>
<form method="post" action="<%=ctx%>/visa/UIVsProvideInput.do"><b>UIVsProvideInput</b>
accepterType <input name="accepterType" value="<%=v(request,"accepterType").length() == 0 ? "1" : v(request,"accepterType")%>"><br>
InputTime <input name="InputTime" value="<%=v(request,"InputTime")%>"><br>
<input type="hidden" name="providerType" value="0">
vsCallBackEndDate <input name="vsCallBackEndDate" value="<%=v(request,"vsCallBackEndDate")%>"><br>
vsProvideAccepterCode <input name="vsProvideAccepterCode" value="<%=v(request,"vsProvideAccepterCode")%>"><br>
vsProvideAccepterName <input name="vsProvideAccepterName" value="<%=v(request,"vsProvideAccepterName")%>"><br>
vsProvideApproverCode <input name="vsProvideApproverCode" value="<%=v(request,"vsProvideApproverCode")%>"><br>
vsProvideApproverName <input name="vsProvideApproverName" value="<%=v(request,"vsProvideApproverName")%>"><br>
vsProvideDrawID <input name="vsProvideDrawID" value="<%=v(request,"vsProvideDrawID")%>"><br>
<input type="hidden" name="vsProvideEndSerialNo" value="">vsProvideEndSerialNo <input name="vsProvideEndSerialNo" value="<%=v(request,"vsProvideEndSerialNo")%>"><br>
vsProvideHandlerCode <input name="vsProvideHandlerCode" value="<%=v(request,"vsProvideHandlerCode")%>"><br>
vsProvideHandlerName <input name="vsProvideHandlerName" value="<%=v(request,"vsProvideHandlerName")%>"><br>
vsProvideInputDate <input name="vsProvideInputDate" value="<%=v(request,"InputDate")%>"><br>
vsProvideOperateDate <input name="vsProvideOperateDate" value="<%=v(request,"OperateDate")%>"><br>
<input type="hidden" name="vsProvideOperateExplain" value="">vsProvideOperateExplain <input name="vsProvideOperateExplain" value="<%=v(request,"vsProvideOperateExplain")%>"><br>
vsProvideProviderCode <input name="vsProvideProviderCode" value="<%=v(request,"vsProvideProviderCode")%>"><br>
vsProvideProviderName <input name="vsProvideProviderName" value="<%=v(request,"vsProvideProviderName")%>"><br>
<input type="hidden" name="vsProvideQuantity" value="">vsProvideQuantity <input name="vsProvideQuantity" value=""><br>
<input type="hidden" name="vsProvideStartSerialNo" value="">vsProvideStartSerialNo <input name="vsProvideStartSerialNo" value="<%=v(request,"vsProvideStartSerialNo")%>"><br>
<input type="hidden" name="vsProvideVisaCode" value="">vsProvideVisaCode <input name="vsProvideVisaCode" value="<%=v(request,"vsProvideVisaCode")%>"><br>
vsProvideVisaKind <input name="vsProvideVisaKind" value="<%=v(request,"vsProvideVisaKind")%>"><br>
<input type="hidden" name="vsProvideVisaName" value="">vsProvideVisaName <input name="vsProvideVisaName" value="<%=v(request,"vsProvideVisaName")%>"><br>
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
