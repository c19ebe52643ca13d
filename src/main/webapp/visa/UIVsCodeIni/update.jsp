<%@ include file="/visa/common/top.jspf" %>
<h2>UIVsCodeIni : update</h2>
<form method="post" action="<%=ctx%>/visa/UIVsCodeSave.do"><b>UIVsCodeSave</b>
<input type="hidden" name="EditType" value="update">
certiType <input name="certiType" value="R"><br>
<input type="hidden" name="OperatorCode" value="<%=v(request,"vsCodeOperatorCode")%>">
RiskCode <input name="RiskCode" value="<%=v(request,"RiskCode")%>"><br>
<input type="hidden" name="ValidStatus" value="<%=v(request,"vsCodeValidStatus")%>">
visaFlag <input name="visaFlag" value="<%=v(request,"vsCodeVisaFlag")%>"><br>
visaIssueFlag <input name="visaIssueFlag" value="<%=v(request,"vsCodeVisaIssueFlag")%>"><br>
visaKind <input name="visaKind" value="<%=v(request,"vsCodeVisaKind")%>"><br>
vsCodeApproverCode <input name="vsCodeApproverCode" value="<%=v(request,"vsCodeApproverCode")%>"><br>
vsCodeApproverName <input name="vsCodeApproverName" value="<%=v(request,"vsCodeApproverName")%>"><br>
vsCodeCalcUnit <input name="vsCodeCalcUnit" value="<%=v(request,"vsCodeCalcUnit")%>"><br>
vsCodeColor <input name="vsCodeColor" value="<%=v(request,"vsCodeColor")%>"><br>
vsCodeComCode <input name="vsCodeComCode" value="<%=v(request,"vsCodeComCode")%>"><br>
vsCodeComName <input name="vsCodeComName" value="<%=v(request,"vsCodeComName")%>"><br>
vsCodeCopySheet <input name="vsCodeCopySheet" value="<%=v(request,"vsCodeCopySheet")%>"><br>
vsCodeDesignerCode <input name="vsCodeDesignerCode" value="<%=v(request,"vsCodeDesignerCode")%>"><br>
vsCodeDesignerName <input name="vsCodeDesignerName" value="<%=v(request,"vsCodeDesignerName")%>"><br>
vsCodeEndUseDate <input name="vsCodeEndUseDate" value="<%=v(request,"vsCodeEndUseDate")%>"><br>
vsCodeHeight <input name="vsCodeHeight" value="<%=v(request,"vsCodeHeight")%>"><br>
vsCodeObverse <input name="vsCodeObverse" value="<%=v(request,"vsCodeObverse")%>"><br>
vsCodeOriginSheet <input name="vsCodeOriginSheet" value="<%=v(request,"vsCodeOriginSheet")%>"><br>
vsCodePageFormat <input name="vsCodePageFormat" value="<%=v(request,"vsCodePageFormat")%>"><br>
vsCodeParValue <input name="vsCodeParValue" value="<%=v(request,"vsCodeParValue")%>"><br>
vsCodeReleaseDate <input name="vsCodeReleaseDate" value="<%=v(request,"vsCodeReleaseDate")%>"><br>
vsCodeRemark <input name="vsCodeRemark" value="<%=v(request,"vsCodeRemark")%>"><br>
vsCodeSetRationType <input name="vsCodeSetRationType" value="0"><br>
vsCodeStartUseDate <input name="vsCodeStartUseDate" value="<%=v(request,"vsCodeStartUseDate")%>"><br>
vsCodeTotalSheet <input name="vsCodeTotalSheet" value="<%=v(request,"vsCodeTotalSheet")%>"><br>
vsCodeVerse <input name="vsCodeVerse" value="<%=v(request,"vsCodeVerso")%>"><br>
vsCodeVisaCode <input name="vsCodeVisaCode" value="<%=v(request,"vsCodeVisaCode")%>"><br>
vsCodeVisaName <input name="vsCodeVisaName" value="<%=v(request,"vsCodeVisaName")%>"><br>
vsCodeVisaNoLength <input name="vsCodeVisaNoLength" value="<%=v(request,"vsCodeVisaNoLength")%>"><br>
vsCodeWidth <input name="vsCodeWidth" value="<%=v(request,"vsCodeWidth")%>"><br>
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
