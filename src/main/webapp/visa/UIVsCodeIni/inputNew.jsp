<%@ include file="/visa/common/top.jspf" %>
<h2>UIVsCodeIni : inputNew</h2>
<form method="post" action="<%=ctx%>/visa/UIVsCodeSave.do"><b>UIVsCodeSave</b>
<input type="hidden" name="EditType" value="inputNew">
<input type="hidden" name="OperatorCode" value="<%=v(request,"vsCodeOperatorCode")%>">
<input type="hidden" name="ValidStatus" value="1">
visaFlag <input name="visaFlag" value="<%=v(request,"visaFlag")%>"><br>
visaIssueFlag <input name="visaIssueFlag" value="<%=v(request,"visaIssueFlag")%>"><br>
visaKind <input name="visaKind" value="<%=v(request,"visaKind").length() == 0 ? "0" : v(request,"visaKind")%>"><br>
vsCodeApproverCode <input name="vsCodeApproverCode" value="<%=v(request,"vsCodeApproverCode")%>"><br>
vsCodeApproverName <input name="vsCodeApproverName" value="<%=v(request,"vsCodeApproverName")%>"><br>
vsCodeCalcUnit <input name="vsCodeCalcUnit" value="<%=v(request,"vsCodeCalcUnit")%>"><br>
vsCodeColor <input name="vsCodeColor" value="<%=v(request,"vsCodeColor")%>"><br>
vsCodeComCode <input name="vsCodeComCode" value="<%=v(request,"vsCodeComCode")%>"><br>
vsCodeComName <input name="vsCodeComName" value="<%=v(request,"vsCodeComName")%>"><br>
<input type="hidden" name="vsCodeCompanyComCode" value="">vsCodeCompanyComCode <input name="vsCodeCompanyComCode" value="<%=v(request,"vsCodeCompanyComCode")%>"><br>
<input type="hidden" name="vsCodeCompanyComName" value="">vsCodeCompanyComName <input name="vsCodeCompanyComName" value="<%=v(request,"vsCodeCompanyComName")%>"><br>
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
vsCodeStartUseDate <input name="vsCodeStartUseDate" value="<%=v(request,"vsCodeStartUseDate")%>"><br>
vsCodeTotalSheet <input name="vsCodeTotalSheet" value="<%=v(request,"vsCodeTotalSheet")%>"><br>
vsCodeVerse <input name="vsCodeVerse" value="<%=v(request,"vsCodeVerse")%>"><br>
vsCodeVisaCode <input name="vsCodeVisaCode" value="<%=v(request,"vsCodeVisaCode")%>"><br>
vsCodeVisaName <input name="vsCodeVisaName" value="<%=v(request,"vsCodeVisaName")%>"><br>
vsCodeVisaNoLength <input name="vsCodeVisaNoLength" value="<%=v(request,"vsCodeVisaNoLength")%>"><br>
vsCodeWidth <input name="vsCodeWidth" value="<%=v(request,"vsCodeWidth")%>"><br>
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
