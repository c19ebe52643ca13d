<%@ include file="/visa/common/top.jspf" %>
<h2>UINoMarkDrawBeforeInput : input</h2>
<% java.util.Iterator rows = ((java.util.Collection) request.getAttribute("VsdrawDtoList")).iterator();
   com.sylarix.visa.dto.domain.VsDrawDto row = rows.hasNext() ? (com.sylarix.visa.dto.domain.VsDrawDto) rows.next() : new com.sylarix.visa.dto.domain.VsDrawDto(); %>
<form method="post" action="<%=ctx%>/visa/UINoMarkDrawInput.do"><b>UINoMarkDrawInput</b>
<input type="hidden" name="EditType" value="new">
accepterType <input name="accepterType" value="<%=v(request,"accepterType")%>"><br>
Action <input name="Action" value="<%=v(request,"Action")%>"><br>
InputTime <input name="InputTime" value="<%=v(request,"InputTime")%>"><br>
<input type="hidden" name="operateStatus" value=""><input type="hidden" name="operateStatus" value="0">
OperatorCode <input name="OperatorCode" value="<%=v(request,"operatorCode")%>"><br>
providerType <input name="providerType" value="<%=v(request,"providerType")%>"><br>
vsDrawAccepterCode <input name="vsDrawAccepterCode" value="<%=v(request,"accepterCode")%>"><br>
vsDrawAccepterName <input name="vsDrawAccepterName" value="<%=v(request,"accepterName")%>"><br>
vsDrawApproverCode <input name="vsDrawApproverCode" value="<%=v(request,"approverCode")%>"><br>
vsDrawApproverName <input name="vsDrawApproverName" value="<%=v(request,"approverName")%>"><br>
<input type="hidden" name="vsDrawDrawID" value="">vsDrawDrawID <input name="vsDrawDrawID" value="<%=esc(row.getDrawID())%>"><br>
vsDrawHandlerCode <input name="vsDrawHandlerCode" value="<%=v(request,"handlerCode")%>"><br>
vsDrawHandlerName <input name="vsDrawHandlerName" value="<%=v(request,"handlerName")%>"><br>
vsDrawInputDate <input name="vsDrawInputDate" value="<%=v(request,"InputDate")%>"><br>
vsDrawOperateDate <input name="vsDrawOperateDate" value="<%=v(request,"OperateDate")%>"><br>
<input type="hidden" name="vsDrawOperateExplain" value="">vsDrawOperateExplain <input name="vsDrawOperateExplain" value="<%=v(request,"operateExplain")%>"><br>
vsDrawProviderCode <input name="vsDrawProviderCode" value="<%=v(request,"providerCode")%>"><br>
vsDrawProviderName <input name="vsDrawProviderName" value="<%=v(request,"providerName")%>"><br>
<input type="hidden" name="vsDrawQuantity" value="">vsDrawQuantity <input name="vsDrawQuantity" value="<%=row.getQuantity()%>"><br>
<input type="hidden" name="vsDrawVisaCode" value="">vsDrawVisaCode <input name="vsDrawVisaCode" value="<%=esc(row.getVisaCode())%>"><br>
<input type="hidden" name="vsDrawVisaKind" value="">vsDrawVisaKind <input name="vsDrawVisaKind" value="<%=esc(row.getVisaKind())%>"><br>
<input type="hidden" name="vsDrawVisaName" value="">vsDrawVisaName <input name="vsDrawVisaName" value="<%=esc(row.getVisaName())%>"><br>
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
