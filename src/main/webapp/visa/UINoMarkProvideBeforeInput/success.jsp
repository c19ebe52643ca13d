<%@ include file="/visa/common/top.jspf" %>
<h2>UINoMarkProvideBeforeInput : success</h2>
<form method="post" action="<%=ctx%>/visa/UINoMarkProvideInput.do"><b>UINoMarkProvideInput</b>
accepterType <input name="accepterType" value="<%=v(request,"accepterType").length() == 0 ? "1" : v(request,"accepterType")%>"><br>
InputTime <input name="InputTime" value="<%=v(request,"InputTime")%>"><br>
<input type="hidden" name="PressBatchNo" value="">PressBatchNo <input name="PressBatchNo" value="<%=v(request,"PressBatchNo")%>"><br>
<input type="hidden" name="providerType" value="0">
<input type="hidden" name="settledFlag" value="">settledFlag <input name="settledFlag" value="<%=v(request,"settledFlag").length() == 0 ? "0" : v(request,"settledFlag")%>"><br>
vsProvideAccepterCode <input name="vsProvideAccepterCode" value="<%=v(request,"vsProvideAccepterCode")%>"><br>
vsProvideAccepterName <input name="vsProvideAccepterName" value="<%=v(request,"vsProvideAccepterName")%>"><br>
vsProvideApproverCode <input name="vsProvideApproverCode" value="<%=v(request,"vsProvideApproverCode")%>"><br>
vsProvideApproverName <input name="vsProvideApproverName" value="<%=v(request,"vsProvideApproverName")%>"><br>
<input type="hidden" name="vsProvideCalcUnitQuantity" value="">vsProvideCalcUnitQuantity <input name="vsProvideCalcUnitQuantity" value="<%=v(request,"vsProvideCalcUnitQuantity")%>"><br>
vsProvideDrawID <input name="vsProvideDrawID" value="<%=v(request,"vsProvideDrawID").length() == 0 ? "NONE" : v(request,"vsProvideDrawID")%>"><br>
vsProvideHandlerCode <input name="vsProvideHandlerCode" value="<%=v(request,"vsProvideHandlerCode")%>"><br>
vsProvideHandlerName <input name="vsProvideHandlerName" value="<%=v(request,"vsProvideHandlerName")%>"><br>
vsProvideInputDate <input name="vsProvideInputDate" value="<%=v(request,"InputDate")%>"><br>
vsProvideOperateDate <input name="vsProvideOperateDate" value="<%=v(request,"OperateDate")%>"><br>
<input type="hidden" name="vsProvideOperateExplain" value="">vsProvideOperateExplain <input name="vsProvideOperateExplain" value="<%=v(request,"vsProvideOperateExplain")%>"><br>
vsProvideProviderCode <input name="vsProvideProviderCode" value="<%=v(request,"vsProvideProviderCode")%>"><br>
vsProvideProviderName <input name="vsProvideProviderName" value="<%=v(request,"vsProvideProviderName")%>"><br>
<input type="hidden" name="vsProvideQuantity" value="">vsProvideQuantity <input name="vsProvideQuantity" value=""><br>
<input type="hidden" name="vsProvideSettleAmount" value="">vsProvideSettleAmount <input name="vsProvideSettleAmount" value="<%=v(request,"vsProvideSettleAmount")%>"><br>
vsProvideVisaCode <input name="vsProvideVisaCode" value="<%=v(request,"vsProvideVisaCode")%>"><br>
vsProvideVisaKind <input name="vsProvideVisaKind" value="<%=v(request,"vsProvideVisaKind")%>"><br>
vsProvideVisaName <input name="vsProvideVisaName" value="<%=v(request,"vsProvideVisaName")%>"><br>
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
