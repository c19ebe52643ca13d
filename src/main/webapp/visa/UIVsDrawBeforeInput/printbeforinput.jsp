<%@ include file="/visa/common/top.jspf" %>
<h2>UIVsDrawBeforeInput : printbeforinput</h2>
<form method="post" action="<%=ctx%>/visa/UIVsDrawPrintInput.do"><b>UIVsDrawPrintInput</b>
<input type="hidden" name="EditType" value="new">
accepterType <input name="accepterType" value="1"><br>
<input type="hidden" name="Action" value="save">
InputTime <input name="InputTime" value="<%=v(request,"InputTime")%>"><br>
operateStatus[] <input name="operateStatus" value="<%=v(request,"operateStatus")%>"><br>
OperatorCode <input name="OperatorCode" value="<%=v(request,"OperatorCode")%>"><br>
providerType <input name="providerType" value="<%=v(request,"providerType")%>"><br>
vsDrawAccepterCode <input name="vsDrawAccepterCode" value="<%=v(request,"vsDrawAccepterCode")%>"><br>
vsDrawAccepterName <input name="vsDrawAccepterName" value="<%=v(request,"vsDrawAccepterName")%>"><br>
vsDrawApproverCode <input name="vsDrawApproverCode" value="<%=v(request,"vsDrawApproverCode")%>"><br>
vsDrawApproverName <input name="vsDrawApproverName" value="<%=v(request,"vsDrawApproverName")%>"><br>
<input type="hidden" name="vsDrawDrawID" value="">vsDrawDrawID <input name="vsDrawDrawID" value="<%=v(request,"vsDrawDrawID")%>"><br>
vsDrawHandlerCode <input name="vsDrawHandlerCode" value="<%=v(request,"vsDrawHandlerCode")%>"><br>
vsDrawHandlerName <input name="vsDrawHandlerName" value="<%=v(request,"vsDrawHandlerName")%>"><br>
vsDrawInputDate <input name="vsDrawInputDate" value="<%=v(request,"vsDrawInputDate")%>"><br>
vsDrawOperateDate <input name="vsDrawOperateDate" value="<%=v(request,"vsDrawOperateDate")%>"><br>
<input type="hidden" name="vsDrawOperateExplain" value="">vsDrawOperateExplain <input name="vsDrawOperateExplain" value="<%=v(request,"vsDrawOperateExplain")%>"><br>
vsDrawProviderCode <input name="vsDrawProviderCode" value="<%=v(request,"vsDrawProviderCode")%>"><br>
vsDrawProviderName <input name="vsDrawProviderName" value="<%=v(request,"vsDrawProviderName")%>"><br>
<input type="hidden" name="vsDrawQuantity" value="">vsDrawQuantity <input name="vsDrawQuantity" value="<%=v(request,"vsDrawQuantity")%>"><br>
<input type="hidden" name="vsDrawVisaCode" value="">vsDrawVisaCode <input name="vsDrawVisaCode" value="<%=v(request,"vsDrawVisaCode")%>"><br>
<input type="hidden" name="vsDrawVisaKind" value="">vsDrawVisaKind <input name="vsDrawVisaKind" value="<%=v(request,"vsDrawVisaKind")%>"><br>
<input type="hidden" name="vsDrawVisaName" value="">vsDrawVisaName <input name="vsDrawVisaName" value="<%=v(request,"vsDrawVisaName")%>"><br>
<input type="submit" value="save"></form>
<form method="post" action="<%=ctx%>/visa/UIVsDrawPrintInput.do"><b>UIVsDrawPrintInput</b>
<input type="hidden" name="EditType" value="new">
accepterType <input name="accepterType" value="1"><br>
<input type="hidden" name="Action" value="submit">
InputTime <input name="InputTime" value="<%=v(request,"InputTime")%>"><br>
operateStatus[] <input name="operateStatus" value="<%=v(request,"operateStatus")%>"><br>
OperatorCode <input name="OperatorCode" value="<%=v(request,"OperatorCode")%>"><br>
providerType <input name="providerType" value="<%=v(request,"providerType")%>"><br>
vsDrawAccepterCode <input name="vsDrawAccepterCode" value="<%=v(request,"vsDrawAccepterCode")%>"><br>
vsDrawAccepterName <input name="vsDrawAccepterName" value="<%=v(request,"vsDrawAccepterName")%>"><br>
vsDrawApproverCode <input name="vsDrawApproverCode" value="<%=v(request,"vsDrawApproverCode")%>"><br>
vsDrawApproverName <input name="vsDrawApproverName" value="<%=v(request,"vsDrawApproverName")%>"><br>
<input type="hidden" name="vsDrawDrawID" value="">vsDrawDrawID <input name="vsDrawDrawID" value="<%=v(request,"vsDrawDrawID")%>"><br>
vsDrawHandlerCode <input name="vsDrawHandlerCode" value="<%=v(request,"vsDrawHandlerCode")%>"><br>
vsDrawHandlerName <input name="vsDrawHandlerName" value="<%=v(request,"vsDrawHandlerName")%>"><br>
vsDrawInputDate <input name="vsDrawInputDate" value="<%=v(request,"vsDrawInputDate")%>"><br>
vsDrawOperateDate <input name="vsDrawOperateDate" value="<%=v(request,"vsDrawOperateDate")%>"><br>
<input type="hidden" name="vsDrawOperateExplain" value="">vsDrawOperateExplain <input name="vsDrawOperateExplain" value="<%=v(request,"vsDrawOperateExplain")%>"><br>
vsDrawProviderCode <input name="vsDrawProviderCode" value="<%=v(request,"vsDrawProviderCode")%>"><br>
vsDrawProviderName <input name="vsDrawProviderName" value="<%=v(request,"vsDrawProviderName")%>"><br>
<input type="hidden" name="vsDrawQuantity" value="">vsDrawQuantity <input name="vsDrawQuantity" value="<%=v(request,"vsDrawQuantity")%>"><br>
<input type="hidden" name="vsDrawVisaCode" value="">vsDrawVisaCode <input name="vsDrawVisaCode" value="<%=v(request,"vsDrawVisaCode")%>"><br>
<input type="hidden" name="vsDrawVisaKind" value="">vsDrawVisaKind <input name="vsDrawVisaKind" value="<%=v(request,"vsDrawVisaKind")%>"><br>
<input type="hidden" name="vsDrawVisaName" value="">vsDrawVisaName <input name="vsDrawVisaName" value="<%=v(request,"vsDrawVisaName")%>"><br>
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
