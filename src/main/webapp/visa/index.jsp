<%@ include file="/visa/common/top.jspf" %>
<h2>documents and invoices</h2>
<p><a href="<%=ctx%>/visa/UIUpdatePwd.do?EditType=input">change password</a></p>
<details><summary>change password</summary><form method="post" action="<%=ctx%>/visa/UIUpdatePwd.do"><b>UIUpdatePwd</b>
<input type="hidden" name="EditType" value="input">
oldPassword <input name="oldPassword" value="<%=v(request,"oldPassword")%>"><br>
retypeNewPassword <input name="retypeNewPassword" value="<%=v(request,"retypeNewPassword")%>"><br>
<input type="submit" value="submit"></form></details>
<details><summary>document types: new</summary><form method="post" action="<%=ctx%>/visa/UIVsCodeIni.do"><b>UIVsCodeIni</b>
<input type="hidden" name="EditType" value="inputNew">
visaCode <input name="visaCode" value="<%=v(request,"visaCode")%>"><br>
<input type="submit" value="submit"></form></details>
<details><summary>document types: query</summary><form method="post" action="<%=ctx%>/visa/UIVsCodeQuery.do"><b>UIVsCodeQuery</b>
conditions <input name="conditions" value="<%=v(request,"conditions")%>"><br>
EditType <input name="EditType" value="<%=v(request,"EditType")%>"><br>
pageNo <input name="pageNo" value="<%=v(request,"pageNo")%>"><br>
rowsPerPage <input name="rowsPerPage" value="<%=v(request,"rowsPerPage")%>"><br>
type <input name="type" value="<%=v(request,"type")%>"><br>
ValidStatus <input name="ValidStatus" value="<%=v(request,"ValidStatus")%>"><br>
<input type="submit" value="submit"></form></details>
<details><summary>type to company</summary><form method="post" action="<%=ctx%>/visa/UIVsComConfig.do"><b>UIVsComConfig</b>
<input type="hidden" name="comCode" value="">comCode <input name="comCode" value="<%=v(request,"comCode")%>"><br>
comCodeName[] <input name="comCodeName" value="<%=v(request,"comCodeName")%>"><br>
conditions <input name="conditions" value="<%=v(request,"conditions")%>"><br>
pageNo <input name="pageNo" value="<%=v(request,"pageNo")%>"><br>
rowsPerPage <input name="rowsPerPage" value="<%=v(request,"rowsPerPage")%>"><br>
UIAction <input name="UIAction" value="<%=v(request,"UIAction")%>"><br>
<input type="hidden" name="visaCode" value="">visaCode <input name="visaCode" value="<%=v(request,"visaCode")%>"><br>
visaCodeName[] <input name="visaCodeName" value="<%=v(request,"visaCodeName")%>"><br>
<input type="hidden" name="vsCodeCompanyComCode" value="">vsCodeCompanyComCode <input name="vsCodeCompanyComCode" value="<%=v(request,"vsCodeCompanyComCode")%>"><br>
<input type="hidden" name="vsCodeCompanyVisaCode" value="">vsCodeCompanyVisaCode <input name="vsCodeCompanyVisaCode" value="<%=v(request,"vsCodeCompanyVisaCode")%>"><br>
<input type="submit" value="submit"></form></details>
<details><summary>type to business</summary><form method="post" action="<%=ctx%>/visa/UIVsBusinessConfig.do"><b>UIVsBusinessConfig</b>
certiType[] <input name="certiType" value="<%=v(request,"certiType")%>"><br>
<input type="hidden" name="comCode" value="">comCode <input name="comCode" value="<%=v(request,"comCode")%>"><br>
pageNo <input name="pageNo" value="<%=v(request,"pageNo")%>"><br>
rationType[] <input name="rationType" value="<%=v(request,"rationType")%>"><br>
riskCode[] <input name="riskCode" value="<%=v(request,"riskCode")%>"><br>
rowsPerPage <input name="rowsPerPage" value="<%=v(request,"rowsPerPage")%>"><br>
UIAction <input name="UIAction" value="<%=v(request,"UIAction")%>"><br>
validStatus <input name="validStatus" value="<%=v(request,"validStatus")%>"><br>
vsCodeSetComCode <input name="vsCodeSetComCode" value="<%=v(request,"vsCodeSetComCode")%>"><br>
vsCodeSetComName <input name="vsCodeSetComName" value="<%=v(request,"vsCodeSetComName")%>"><br>
vsCodeSetRationType <input name="vsCodeSetRationType" value="<%=v(request,"vsCodeSetRationType")%>"><br>
vsCodeSetRiskCode <input name="vsCodeSetRiskCode" value="<%=v(request,"vsCodeSetRiskCode")%>"><br>
vsCodeSetVisaCode <input name="vsCodeSetVisaCode" value="<%=v(request,"vsCodeSetVisaCode")%>"><br>
vsCodeSetVisaName <input name="vsCodeSetVisaName" value="<%=v(request,"vsCodeSetVisaName")%>"><br>
<input type="submit" value="submit"></form></details>
<details><summary>management levels</summary><form method="post" action="<%=ctx%>/visa/UILevelSetBeforeInput.do"><b>UILevelSetBeforeInput</b>
<input type="submit" value="submit"></form></details>
<details><summary>issue limits</summary><form method="post" action="<%=ctx%>/visa/UIVsLimit.do"><b>UIVsLimit</b>
conditions <input name="conditions" value="<%=v(request,"conditions")%>"><br>
pageNo <input name="pageNo" value="<%=v(request,"pageNo")%>"><br>
rowsPerPage <input name="rowsPerPage" value="<%=v(request,"rowsPerPage")%>"><br>
UIAction <input name="UIAction" value="<%=v(request,"UIAction")%>"><br>
<input type="hidden" name="userCode" value="">userCode <input name="userCode" value="<%=v(request,"userCode")%>"><br>
<input type="hidden" name="userType" value="">userType <input name="userType" value="<%=v(request,"userType")%>"><br>
<input type="hidden" name="visaCode" value="">visaCode <input name="visaCode" value="<%=v(request,"visaCode")%>"><br>
vsLimitProvidelimit <input name="vsLimitProvidelimit" value="<%=v(request,"vsLimitProvidelimit")%>"><br>
vsLimitUserCode <input name="vsLimitUserCode" value="<%=v(request,"vsLimitUserCode")%>"><br>
vsLimitUserName <input name="vsLimitUserName" value="<%=v(request,"vsLimitUserName")%>"><br>
vsLimitVisaCode <input name="vsLimitVisaCode" value="<%=v(request,"vsLimitVisaCode")%>"><br>
vsLimitVisaName <input name="vsLimitVisaName" value="<%=v(request,"vsLimitVisaName")%>"><br>
<input type="submit" value="submit"></form></details>
<details><summary>printing houses</summary><form method="post" action="<%=ctx%>/visa/UIVsPrintery.do"><b>UIVsPrintery</b>
pageNo <input name="pageNo" value="<%=v(request,"pageNo")%>"><br>
printerycode <input name="printerycode" value="<%=v(request,"printerycode")%>"><br>
rowsPerPage <input name="rowsPerPage" value="<%=v(request,"rowsPerPage")%>"><br>
UIAction <input name="UIAction" value="<%=v(request,"UIAction")%>"><br>
validstatus <input name="validstatus" value="<%=v(request,"validstatus")%>"><br>
validStatus <input name="validStatus" value="<%=v(request,"validStatus")%>"><br>
vsPrinteryDto.remark <input name="vsPrinteryDto.remark" value="<%=v(request,"vsPrinteryDto.remark")%>"><br>
vsPrinteryLinkerName <input name="vsPrinteryLinkerName" value="<%=v(request,"vsPrinteryLinkerName")%>"><br>
vsPrinteryPhoneNumber <input name="vsPrinteryPhoneNumber" value="<%=v(request,"vsPrinteryPhoneNumber")%>"><br>
vsPrinteryPostAddress <input name="vsPrinteryPostAddress" value="<%=v(request,"vsPrinteryPostAddress")%>"><br>
vsPrinteryPostCode <input name="vsPrinteryPostCode" value="<%=v(request,"vsPrinteryPostCode")%>"><br>
vsPrinteryPrinteryCode <input name="vsPrinteryPrinteryCode" value="<%=v(request,"vsPrinteryPrinteryCode")%>"><br>
vsPrinteryPrinteryName <input name="vsPrinteryPrinteryName" value="<%=v(request,"vsPrinteryPrinteryName")%>"><br>
<input type="submit" value="submit"></form></details>
<details><summary>code tables</summary><form method="post" action="<%=ctx%>/visa/UIPrpDcode.do"><b>UIPrpDcode</b>
checkboxSelect[] <input name="checkboxSelect" value="<%=v(request,"checkboxSelect")%>"><br>
permitRiskCode <input name="permitRiskCode" value="<%=v(request,"permitRiskCode")%>"><br>
prpDcodeCodeCName <input name="prpDcodeCodeCName" value="<%=v(request,"prpDcodeCodeCName")%>"><br>
prpDcodeCodeCode <input name="prpDcodeCodeCode" value="<%=v(request,"prpDcodeCodeCode")%>"><br>
prpDcodeCodeEName <input name="prpDcodeCodeEName" value="<%=v(request,"prpDcodeCodeEName")%>"><br>
prpDcodeCodeType <input name="prpDcodeCodeType" value="<%=v(request,"prpDcodeCodeType")%>"><br>
prpDcodeFlag <input name="prpDcodeFlag" value="<%=v(request,"prpDcodeFlag")%>"><br>
prpDcodeNewCodeCode <input name="prpDcodeNewCodeCode" value="<%=v(request,"prpDcodeNewCodeCode")%>"><br>
prpDcodeValidStatus <input name="prpDcodeValidStatus" value="<%=v(request,"prpDcodeValidStatus")%>"><br>
<input type="submit" value="submit"></form></details>
<details><summary>invoice locks</summary><form method="post" action="<%=ctx%>/visa/PrpJinvoiceLocked.do"><b>PrpJinvoiceLocked</b>
AgentCode[] <input name="AgentCode" value="<%=v(request,"AgentCode")%>"><br>
AgreementNo[] <input name="AgreementNo" value="<%=v(request,"AgreementNo")%>"><br>
checkboxSelect[] <input name="checkboxSelect" value="<%=v(request,"checkboxSelect")%>"><br>
Handler1Code[] <input name="Handler1Code" value="<%=v(request,"Handler1Code")%>"><br>
prpDcarGroupGroupCode <input name="prpDcarGroupGroupCode" value="<%=v(request,"prpDcarGroupGroupCode")%>"><br>
prpDcodeCodeCode <input name="prpDcodeCodeCode" value="<%=v(request,"prpDcodeCodeCode")%>"><br>
prpDcodeCodeType <input name="prpDcodeCodeType" value="<%=v(request,"prpDcodeCodeType")%>"><br>
SettleType[] <input name="SettleType" value="<%=v(request,"SettleType")%>"><br>
<input type="submit" value="submit"></form></details>
<details><summary>payment settings</summary><form method="post" action="<%=ctx%>/visa/PrpJpaymentSet.do"><b>PrpJpaymentSet</b>
checkboxSelect[] <input name="checkboxSelect" value="<%=v(request,"checkboxSelect")%>"><br>
prpDcodeCodeCode <input name="prpDcodeCodeCode" value="<%=v(request,"prpDcodeCodeCode")%>"><br>
prpDcodeCodeType <input name="prpDcodeCodeType" value="<%=v(request,"prpDcodeCodeType")%>"><br>
<input type="submit" value="submit"></form></details>
<details><summary>stock-in</summary><form method="post" action="<%=ctx%>/visa/UIVsStorageIni.do"><b>UIVsStorageIni</b>
<input type="hidden" name="EditType" value="input">
pressBatchNo <input name="pressBatchNo" value="<%=v(request,"pressBatchNo")%>"><br>
<input type="submit" value="submit"></form></details>
<details><summary>stock query (show/update/delete/approve)</summary><form method="post" action="<%=ctx%>/visa/UIVsStorageQuery.do"><b>UIVsStorageQuery</b>
conditions <input name="conditions" value="<%=v(request,"conditions")%>"><br>
EditType <input name="EditType" value="<%=v(request,"EditType")%>"><br>
pageNo <input name="pageNo" value="<%=v(request,"pageNo")%>"><br>
rowsPerPage <input name="rowsPerPage" value="<%=v(request,"rowsPerPage")%>"><br>
type <input name="type" value="<%=v(request,"type")%>"><br>
vsEndStorageInputDate <input name="vsEndStorageInputDate" value="<%=v(request,"vsEndStorageInputDate")%>"><br>
vsStartStorageInputDate <input name="vsStartStorageInputDate" value="<%=v(request,"vsStartStorageInputDate")%>"><br>
vsStorageEndSerialNo <input name="vsStorageEndSerialNo" value="<%=v(request,"vsStorageEndSerialNo")%>"><br>
vsStorageStartSerialNo <input name="vsStorageStartSerialNo" value="<%=v(request,"vsStorageStartSerialNo")%>"><br>
<input type="submit" value="submit"></form></details>
<details><summary>send stock to a branch</summary><form method="post" action="<%=ctx%>/visa/UICommonInput.do"><b>UICommonInput</b>
<input type="hidden" name="UIAction" value="StorageSend">
<input type="submit" value="submit"></form></details>
<details><summary>return stock</summary><form method="post" action="<%=ctx%>/visa/UICommonInput.do"><b>UICommonInput</b>
<input type="hidden" name="UIAction" value="StorageReturn">
<input type="submit" value="submit"></form></details>
<details><summary>draw request</summary><form method="post" action="<%=ctx%>/visa/UIVsDrawBeforeInput.do"><b>UIVsDrawBeforeInput</b>
EditType <input name="EditType" value="<%=v(request,"EditType")%>"><br>
<input type="hidden" name="vsDrawVisaCode" value="">vsDrawVisaCode <input name="vsDrawVisaCode" value="<%=v(request,"vsDrawVisaCode")%>"><br>
<input type="submit" value="submit"></form></details>
<details><summary>draw requests: query</summary><form method="post" action="<%=ctx%>/visa/UIVsDrawQuery.do"><b>UIVsDrawQuery</b>
conditions <input name="conditions" value="<%=v(request,"conditions")%>"><br>
pageNo <input name="pageNo" value="<%=v(request,"pageNo")%>"><br>
rowsPerPage <input name="rowsPerPage" value="<%=v(request,"rowsPerPage")%>"><br>
Type <input name="Type" value="<%=v(request,"Type")%>"><br>
vsDrawAccepterType <input name="vsDrawAccepterType" value="<%=v(request,"vsDrawAccepterType")%>"><br>
vsDrawOperateStatus <input name="vsDrawOperateStatus" value="<%=v(request,"vsDrawOperateStatus")%>"><br>
vsDrawProviderType <input name="vsDrawProviderType" value="<%=v(request,"vsDrawProviderType")%>"><br>
<input type="submit" value="submit"></form></details>
<details><summary>unnumbered draw request</summary><form method="post" action="<%=ctx%>/visa/UINoMarkDrawBeforeInput.do"><b>UINoMarkDrawBeforeInput</b>
<input type="hidden" name="vsDrawVisaCode" value="">vsDrawVisaCode <input name="vsDrawVisaCode" value="<%=v(request,"vsDrawVisaCode")%>"><br>
<input type="submit" value="submit"></form></details>
<details><summary>unnumbered draw requests: query</summary><form method="post" action="<%=ctx%>/visa/UINoMarkDrawQuery.do"><b>UINoMarkDrawQuery</b>
pageNo <input name="pageNo" value="<%=v(request,"pageNo")%>"><br>
rowsPerPage <input name="rowsPerPage" value="<%=v(request,"rowsPerPage")%>"><br>
Type <input name="Type" value="<%=v(request,"Type")%>"><br>
vsDrawAccepterType <input name="vsDrawAccepterType" value="<%=v(request,"vsDrawAccepterType")%>"><br>
vsDrawOperateStatus <input name="vsDrawOperateStatus" value="<%=v(request,"vsDrawOperateStatus")%>"><br>
vsDrawProviderType <input name="vsDrawProviderType" value="<%=v(request,"vsDrawProviderType")%>"><br>
<input type="submit" value="submit"></form></details>
<details><summary>printing orders: query</summary><form method="post" action="<%=ctx%>/visa/UIVsDrawPrintQuery.do"><b>UIVsDrawPrintQuery</b>
EditType <input name="EditType" value="<%=v(request,"EditType")%>"><br>
<input type="hidden" name="ID" value="">ID <input name="ID" value="<%=v(request,"ID")%>"><br>
vsDrawAccepterType <input name="vsDrawAccepterType" value="<%=v(request,"vsDrawAccepterType")%>"><br>
vsDrawOperateStatus <input name="vsDrawOperateStatus" value="<%=v(request,"vsDrawOperateStatus")%>"><br>
vsDrawProviderType <input name="vsDrawProviderType" value="<%=v(request,"vsDrawProviderType")%>"><br>
<input type="submit" value="submit"></form></details>
<details><summary>printing orders: submit/approve/collect</summary><form method="post" action="<%=ctx%>/visa/UIVsDrawPrintSubmit.do"><b>UIVsDrawPrintSubmit</b>
EditType <input name="EditType" value="<%=v(request,"EditType")%>"><br>
<input type="hidden" name="ID" value="">ID <input name="ID" value="<%=v(request,"ID")%>"><br>
<input type="hidden" name="visaCode" value="">visaCode <input name="visaCode" value="<%=v(request,"visaCode")%>"><br>
<input type="submit" value="submit"></form></details>
<details><summary>issue to staff</summary><form method="post" action="<%=ctx%>/visa/UIVsProvideBeforeInput.do"><b>UIVsProvideBeforeInput</b>
UIAction <input name="UIAction" value="<%=v(request,"UIAction")%>"><br>
vsProvideDrawID <input name="vsProvideDrawID" value="<%=v(request,"vsProvideDrawID")%>"><br>
<input type="submit" value="submit"></form></details>
<details><summary>issues: query / confirm / cancel</summary><form method="post" action="<%=ctx%>/visa/UIVsProvideQuery.do"><b>UIVsProvideQuery</b>
EditType <input name="EditType" value="<%=v(request,"EditType")%>"><br>
pageNo <input name="pageNo" value="<%=v(request,"pageNo")%>"><br>
rowsPerPage <input name="rowsPerPage" value="<%=v(request,"rowsPerPage")%>"><br>
Type <input name="Type" value="<%=v(request,"Type")%>"><br>
<input type="submit" value="submit"></form></details>
<details><summary>issue to a branch</summary><form method="post" action="<%=ctx%>/visa/UIVsComProvideInput.do"><b>UIVsComProvideInput</b>
accepterType <input name="accepterType" value="<%=v(request,"accepterType")%>"><br>
InputTime <input name="InputTime" value="<%=v(request,"InputTime")%>"><br>
providerType <input name="providerType" value="<%=v(request,"providerType")%>"><br>
settledFlag[] <input name="settledFlag" value="<%=v(request,"settledFlag")%>"><br>
vsCarryAmount <input name="vsCarryAmount" value="<%=v(request,"vsCarryAmount")%>"><br>
vsPrintAmount <input name="vsPrintAmount" value="<%=v(request,"vsPrintAmount")%>"><br>
vsProvideAccepterCode <input name="vsProvideAccepterCode" value="<%=v(request,"vsProvideAccepterCode")%>"><br>
vsProvideAccepterName <input name="vsProvideAccepterName" value="<%=v(request,"vsProvideAccepterName")%>"><br>
vsProvideApproverCode <input name="vsProvideApproverCode" value="<%=v(request,"vsProvideApproverCode")%>"><br>
vsProvideApproverName <input name="vsProvideApproverName" value="<%=v(request,"vsProvideApproverName")%>"><br>
vsProvideDrawID <input name="vsProvideDrawID" value="<%=v(request,"vsProvideDrawID")%>"><br>
<input type="hidden" name="vsProvideEndSerialNo" value="">vsProvideEndSerialNo <input name="vsProvideEndSerialNo" value="<%=v(request,"vsProvideEndSerialNo")%>"><br>
vsProvideHandlerCode <input name="vsProvideHandlerCode" value="<%=v(request,"vsProvideHandlerCode")%>"><br>
vsProvideHandlerName <input name="vsProvideHandlerName" value="<%=v(request,"vsProvideHandlerName")%>"><br>
vsProvideInputDate <input name="vsProvideInputDate" value="<%=v(request,"vsProvideInputDate")%>"><br>
vsProvideOperateDate <input name="vsProvideOperateDate" value="<%=v(request,"vsProvideOperateDate")%>"><br>
<input type="hidden" name="vsProvideOperateExplain" value="">vsProvideOperateExplain <input name="vsProvideOperateExplain" value="<%=v(request,"vsProvideOperateExplain")%>"><br>
vsProvideOperatorCode <input name="vsProvideOperatorCode" value="<%=v(request,"vsProvideOperatorCode")%>"><br>
vsProvideProviderCode <input name="vsProvideProviderCode" value="<%=v(request,"vsProvideProviderCode")%>"><br>
vsProvideProviderName <input name="vsProvideProviderName" value="<%=v(request,"vsProvideProviderName")%>"><br>
<input type="hidden" name="vsProvideQuantity" value="">vsProvideQuantity <input name="vsProvideQuantity" value="<%=v(request,"vsProvideQuantity")%>"><br>
<input type="hidden" name="vsProvideSettleAmount" value="">vsProvideSettleAmount <input name="vsProvideSettleAmount" value="<%=v(request,"vsProvideSettleAmount")%>"><br>
<input type="hidden" name="vsProvideStartSerialNo" value="">vsProvideStartSerialNo <input name="vsProvideStartSerialNo" value="<%=v(request,"vsProvideStartSerialNo")%>"><br>
<input type="hidden" name="vsProvideVisaCode" value="">vsProvideVisaCode <input name="vsProvideVisaCode" value="<%=v(request,"vsProvideVisaCode")%>"><br>
vsProvideVisaKind <input name="vsProvideVisaKind" value="<%=v(request,"vsProvideVisaKind")%>"><br>
<input type="hidden" name="vsProvideVisaName" value="">vsProvideVisaName <input name="vsProvideVisaName" value="<%=v(request,"vsProvideVisaName")%>"><br>
<input type="submit" value="submit"></form></details>
<details><summary>issue unnumbered to a branch</summary><form method="post" action="<%=ctx%>/visa/UINoMarkComProvideInput.do"><b>UINoMarkComProvideInput</b>
accepterType <input name="accepterType" value="<%=v(request,"accepterType")%>"><br>
InputTime <input name="InputTime" value="<%=v(request,"InputTime")%>"><br>
PressBatchNo[] <input name="PressBatchNo" value="<%=v(request,"PressBatchNo")%>"><br>
providerType <input name="providerType" value="<%=v(request,"providerType")%>"><br>
settledFlag[] <input name="settledFlag" value="<%=v(request,"settledFlag")%>"><br>
vsCarryAmount <input name="vsCarryAmount" value="<%=v(request,"vsCarryAmount")%>"><br>
vsPrintAmount <input name="vsPrintAmount" value="<%=v(request,"vsPrintAmount")%>"><br>
vsProvideAccepterCode <input name="vsProvideAccepterCode" value="<%=v(request,"vsProvideAccepterCode")%>"><br>
vsProvideAccepterName <input name="vsProvideAccepterName" value="<%=v(request,"vsProvideAccepterName")%>"><br>
vsProvideApproverCode <input name="vsProvideApproverCode" value="<%=v(request,"vsProvideApproverCode")%>"><br>
vsProvideApproverName <input name="vsProvideApproverName" value="<%=v(request,"vsProvideApproverName")%>"><br>
vsProvideDrawID <input name="vsProvideDrawID" value="<%=v(request,"vsProvideDrawID")%>"><br>
vsProvideHandlerCode <input name="vsProvideHandlerCode" value="<%=v(request,"vsProvideHandlerCode")%>"><br>
vsProvideHandlerName <input name="vsProvideHandlerName" value="<%=v(request,"vsProvideHandlerName")%>"><br>
vsProvideInputDate <input name="vsProvideInputDate" value="<%=v(request,"vsProvideInputDate")%>"><br>
vsProvideOperateDate <input name="vsProvideOperateDate" value="<%=v(request,"vsProvideOperateDate")%>"><br>
<input type="hidden" name="vsProvideOperateExplain" value="">vsProvideOperateExplain <input name="vsProvideOperateExplain" value="<%=v(request,"vsProvideOperateExplain")%>"><br>
vsProvideOperatorCode <input name="vsProvideOperatorCode" value="<%=v(request,"vsProvideOperatorCode")%>"><br>
vsProvideProviderCode <input name="vsProvideProviderCode" value="<%=v(request,"vsProvideProviderCode")%>"><br>
vsProvideProviderName <input name="vsProvideProviderName" value="<%=v(request,"vsProvideProviderName")%>"><br>
<input type="hidden" name="vsProvideQuantity" value="">vsProvideQuantity <input name="vsProvideQuantity" value="<%=v(request,"vsProvideQuantity")%>"><br>
<input type="hidden" name="vsProvideVisaCode" value="">vsProvideVisaCode <input name="vsProvideVisaCode" value="<%=v(request,"vsProvideVisaCode")%>"><br>
vsProvideVisaKind <input name="vsProvideVisaKind" value="<%=v(request,"vsProvideVisaKind")%>"><br>
<input type="hidden" name="vsProvideVisaName" value="">vsProvideVisaName <input name="vsProvideVisaName" value="<%=v(request,"vsProvideVisaName")%>"><br>
<input type="submit" value="submit"></form></details>
<details><summary>issue to agents</summary><form method="post" action="<%=ctx%>/visa/UIUagentProvideInput.do"><b>UIUagentProvideInput</b>
accepterType <input name="accepterType" value="<%=v(request,"accepterType")%>"><br>
InputTime <input name="InputTime" value="<%=v(request,"InputTime")%>"><br>
providerType <input name="providerType" value="<%=v(request,"providerType")%>"><br>
settledFlag[] <input name="settledFlag" value="<%=v(request,"settledFlag")%>"><br>
vsProvideAccepterCode <input name="vsProvideAccepterCode" value="<%=v(request,"vsProvideAccepterCode")%>"><br>
vsProvideAccepterName <input name="vsProvideAccepterName" value="<%=v(request,"vsProvideAccepterName")%>"><br>
vsProvideApproverCode <input name="vsProvideApproverCode" value="<%=v(request,"vsProvideApproverCode")%>"><br>
vsProvideApproverName <input name="vsProvideApproverName" value="<%=v(request,"vsProvideApproverName")%>"><br>
<input type="hidden" name="vsProvideCalcUnitQuantity" value="">vsProvideCalcUnitQuantity <input name="vsProvideCalcUnitQuantity" value="<%=v(request,"vsProvideCalcUnitQuantity")%>"><br>
vsProvideDrawID <input name="vsProvideDrawID" value="<%=v(request,"vsProvideDrawID")%>"><br>
<input type="hidden" name="vsProvideEndSerialNo" value="">vsProvideEndSerialNo <input name="vsProvideEndSerialNo" value="<%=v(request,"vsProvideEndSerialNo")%>"><br>
vsProvideHandlerCode <input name="vsProvideHandlerCode" value="<%=v(request,"vsProvideHandlerCode")%>"><br>
vsProvideHandlerName <input name="vsProvideHandlerName" value="<%=v(request,"vsProvideHandlerName")%>"><br>
vsProvideInputDate <input name="vsProvideInputDate" value="<%=v(request,"vsProvideInputDate")%>"><br>
vsProvideOperateDate <input name="vsProvideOperateDate" value="<%=v(request,"vsProvideOperateDate")%>"><br>
<input type="hidden" name="vsProvideOperateExplain" value="">vsProvideOperateExplain <input name="vsProvideOperateExplain" value="<%=v(request,"vsProvideOperateExplain")%>"><br>
vsProvideProviderCode <input name="vsProvideProviderCode" value="<%=v(request,"vsProvideProviderCode")%>"><br>
vsProvideProviderName <input name="vsProvideProviderName" value="<%=v(request,"vsProvideProviderName")%>"><br>
<input type="hidden" name="vsProvideQuantity" value="">vsProvideQuantity <input name="vsProvideQuantity" value="<%=v(request,"vsProvideQuantity")%>"><br>
<input type="hidden" name="vsProvideSettleAmount" value="">vsProvideSettleAmount <input name="vsProvideSettleAmount" value="<%=v(request,"vsProvideSettleAmount")%>"><br>
<input type="hidden" name="vsProvideStartSerialNo" value="">vsProvideStartSerialNo <input name="vsProvideStartSerialNo" value="<%=v(request,"vsProvideStartSerialNo")%>"><br>
<input type="hidden" name="vsProvideVisaCode" value="">vsProvideVisaCode <input name="vsProvideVisaCode" value="<%=v(request,"vsProvideVisaCode")%>"><br>
vsProvideVisaKind <input name="vsProvideVisaKind" value="<%=v(request,"vsProvideVisaKind")%>"><br>
<input type="hidden" name="vsProvideVisaName" value="">vsProvideVisaName <input name="vsProvideVisaName" value="<%=v(request,"vsProvideVisaName")%>"><br>
<input type="submit" value="submit"></form></details>
<details><summary>agent issues: query</summary><form method="post" action="<%=ctx%>/visa/UIUagentProvideQuery.do"><b>UIUagentProvideQuery</b>
conditions <input name="conditions" value="<%=v(request,"conditions")%>"><br>
pageNo <input name="pageNo" value="<%=v(request,"pageNo")%>"><br>
rowsPerPage <input name="rowsPerPage" value="<%=v(request,"rowsPerPage")%>"><br>
Type <input name="Type" value="<%=v(request,"Type")%>"><br>
vsProvideSettledFlag <input name="vsProvideSettledFlag" value="<%=v(request,"vsProvideSettledFlag")%>"><br>
<input type="submit" value="submit"></form></details>
<details><summary>issue unnumbered</summary><form method="post" action="<%=ctx%>/visa/UINoMarkProvideBeforeInput.do"><b>UINoMarkProvideBeforeInput</b>
UIAction <input name="UIAction" value="<%=v(request,"UIAction")%>"><br>
vsProvideDrawID <input name="vsProvideDrawID" value="<%=v(request,"vsProvideDrawID")%>"><br>
<input type="submit" value="submit"></form></details>
<details><summary>unnumbered issues: query</summary><form method="post" action="<%=ctx%>/visa/UINoMarkProvideQuery.do"><b>UINoMarkProvideQuery</b>
conditions <input name="conditions" value="<%=v(request,"conditions")%>"><br>
EditType <input name="EditType" value="<%=v(request,"EditType")%>"><br>
pageNo <input name="pageNo" value="<%=v(request,"pageNo")%>"><br>
rowsPerPage <input name="rowsPerPage" value="<%=v(request,"rowsPerPage")%>"><br>
Type <input name="Type" value="<%=v(request,"Type")%>"><br>
vsProvideAccepterType <input name="vsProvideAccepterType" value="<%=v(request,"vsProvideAccepterType")%>"><br>
vsProvideProviderType <input name="vsProvideProviderType" value="<%=v(request,"vsProvideProviderType")%>"><br>
vsProvideSettledFlag <input name="vsProvideSettledFlag" value="<%=v(request,"vsProvideSettledFlag")%>"><br>
<input type="submit" value="submit"></form></details>
<details><summary>printing-cost bills</summary><form method="post" action="<%=ctx%>/visa/UIVsAccount.do"><b>UIVsAccount</b>
accepterCode <input name="accepterCode" value="<%=v(request,"accepterCode")%>"><br>
accepterName <input name="accepterName" value="<%=v(request,"accepterName")%>"><br>
accountID[] <input name="accountID" value="<%=v(request,"accountID")%>"><br>
conditions <input name="conditions" value="<%=v(request,"conditions")%>"><br>
pageNo <input name="pageNo" value="<%=v(request,"pageNo")%>"><br>
paidflag <input name="paidflag" value="<%=v(request,"paidflag")%>"><br>
PaidFlag <input name="PaidFlag" value="<%=v(request,"PaidFlag")%>"><br>
printerycode <input name="printerycode" value="<%=v(request,"printerycode")%>"><br>
printeryname <input name="printeryname" value="<%=v(request,"printeryname")%>"><br>
provideid[] <input name="provideid" value="<%=v(request,"provideid")%>"><br>
rowsPerPage <input name="rowsPerPage" value="<%=v(request,"rowsPerPage")%>"><br>
settledFlag <input name="settledFlag" value="<%=v(request,"settledFlag")%>"><br>
UIAction <input name="UIAction" value="<%=v(request,"UIAction")%>"><br>
<input type="hidden" name="visaCode" value="">visaCode <input name="visaCode" value="<%=v(request,"visaCode")%>"><br>
<input type="submit" value="submit"></form></details>
<details><summary>agent hand-over slips</summary><form method="post" action="<%=ctx%>/visa/UIVsAgHandOver.do"><b>UIVsAgHandOver</b>
conditions <input name="conditions" value="<%=v(request,"conditions")%>"><br>
handOverId[] <input name="handOverId" value="<%=v(request,"handOverId")%>"><br>
pageNo <input name="pageNo" value="<%=v(request,"pageNo")%>"><br>
rowsPerPage <input name="rowsPerPage" value="<%=v(request,"rowsPerPage")%>"><br>
UIAction <input name="UIAction" value="<%=v(request,"UIAction")%>"><br>
vsAgHandOverAccepterCode <input name="vsAgHandOverAccepterCode" value="<%=v(request,"vsAgHandOverAccepterCode")%>"><br>
vsAgHandOverAccepterName <input name="vsAgHandOverAccepterName" value="<%=v(request,"vsAgHandOverAccepterName")%>"><br>
vsAgHandOverAccepterType <input name="vsAgHandOverAccepterType" value="<%=v(request,"vsAgHandOverAccepterType")%>"><br>
vsAgHandOverApproverCode <input name="vsAgHandOverApproverCode" value="<%=v(request,"vsAgHandOverApproverCode")%>"><br>
vsAgHandOverApproverName <input name="vsAgHandOverApproverName" value="<%=v(request,"vsAgHandOverApproverName")%>"><br>
<input type="hidden" name="vsAgHandOverEndSerialNo" value="">vsAgHandOverEndSerialNo <input name="vsAgHandOverEndSerialNo" value="<%=v(request,"vsAgHandOverEndSerialNo")%>"><br>
vsAgHandOverHandlerCode <input name="vsAgHandOverHandlerCode" value="<%=v(request,"vsAgHandOverHandlerCode")%>"><br>
vsAgHandOverHandlerName <input name="vsAgHandOverHandlerName" value="<%=v(request,"vsAgHandOverHandlerName")%>"><br>
<input type="hidden" name="vsAgHandOverQuantity" value="">vsAgHandOverQuantity <input name="vsAgHandOverQuantity" value="<%=v(request,"vsAgHandOverQuantity")%>"><br>
<input type="hidden" name="vsAgHandOverStartSerialNo" value="">vsAgHandOverStartSerialNo <input name="vsAgHandOverStartSerialNo" value="<%=v(request,"vsAgHandOverStartSerialNo")%>"><br>
vsAgHandOverSubmitCode <input name="vsAgHandOverSubmitCode" value="<%=v(request,"vsAgHandOverSubmitCode")%>"><br>
vsAgHandOverSubmitName <input name="vsAgHandOverSubmitName" value="<%=v(request,"vsAgHandOverSubmitName")%>"><br>
vsAgHandOverSubmitType <input name="vsAgHandOverSubmitType" value="<%=v(request,"vsAgHandOverSubmitType")%>"><br>
<input type="hidden" name="vsAgHandOverVisaCode" value="">vsAgHandOverVisaCode <input name="vsAgHandOverVisaCode" value="<%=v(request,"vsAgHandOverVisaCode")%>"><br>
vsAgHandOverVisaKind <input name="vsAgHandOverVisaKind" value="<%=v(request,"vsAgHandOverVisaKind")%>"><br>
<input type="hidden" name="vsAgHandOverVisaName" value="">vsAgHandOverVisaName <input name="vsAgHandOverVisaName" value="<%=v(request,"vsAgHandOverVisaName")%>"><br>
<input type="hidden" name="vsAgHandOverVisaStatus" value="">vsAgHandOverVisaStatus <input name="vsAgHandOverVisaStatus" value="<%=v(request,"vsAgHandOverVisaStatus")%>"><br>
<input type="submit" value="submit"></form></details>
<details><summary>collect for use</summary><form method="post" action="<%=ctx%>/visa/UIUseReadyBeforeInput.do"><b>UIUseReadyBeforeInput</b>
<input type="submit" value="submit"></form></details>
<details><summary>return unused</summary><form method="post" action="<%=ctx%>/visa/UIUseReadyOverBeforeInput.do"><b>UIUseReadyOverBeforeInput</b>
<input type="submit" value="submit"></form></details>
<details><summary>mark used</summary><form method="post" action="<%=ctx%>/visa/UIUsedBeforeInput.do"><b>UIUsedBeforeInput</b>
<input type="submit" value="submit"></form></details>
<details><summary>write off</summary><form method="post" action="<%=ctx%>/visa/UIWriteOffBeforeInput.do"><b>UIWriteOffBeforeInput</b>
<input type="submit" value="submit"></form></details>
<details><summary>undo write-off</summary><form method="post" action="<%=ctx%>/visa/UIWriteOffBackBeforeInput.do"><b>UIWriteOffBackBeforeInput</b>
<input type="submit" value="submit"></form></details>
<details><summary>report loss</summary><form method="post" action="<%=ctx%>/visa/UILoseBeforeInput.do"><b>UILoseBeforeInput</b>
<input type="submit" value="submit"></form></details>
<details><summary>undo loss</summary><form method="post" action="<%=ctx%>/visa/UILoseBackBeforeInput.do"><b>UILoseBackBeforeInput</b>
<input type="submit" value="submit"></form></details>
<details><summary>annul</summary><form method="post" action="<%=ctx%>/visa/UIAnnulBeforeInput.do"><b>UIAnnulBeforeInput</b>
UIAction <input name="UIAction" value="<%=v(request,"UIAction")%>"><br>
<input type="submit" value="submit"></form></details>
<details><summary>annulled: query</summary><form method="post" action="<%=ctx%>/visa/UIAnnulQuery.do"><b>UIAnnulQuery</b>
conditions <input name="conditions" value="<%=v(request,"conditions")%>"><br>
pageNo <input name="pageNo" value="<%=v(request,"pageNo")%>"><br>
rowsPerPage <input name="rowsPerPage" value="<%=v(request,"rowsPerPage")%>"><br>
VisaCode <input name="VisaCode" value="<%=v(request,"VisaCode")%>"><br>
vsEndExhaustInputDate <input name="vsEndExhaustInputDate" value="<%=v(request,"vsEndExhaustInputDate")%>"><br>
vsStartExhaustInputDate <input name="vsStartExhaustInputDate" value="<%=v(request,"vsStartExhaustInputDate")%>"><br>
<input type="submit" value="submit"></form></details>
<details><summary>destroy</summary><form method="post" action="<%=ctx%>/visa/UIAnnulBeforeInput.do"><b>UIAnnulBeforeInput</b>
<input type="hidden" name="UIAction" value="destroyinit">
<input type="submit" value="submit"></form></details>
<details><summary>status transfer</summary><form method="post" action="<%=ctx%>/visa/UIStatusTransBeforeInput.do"><b>UIStatusTransBeforeInput</b>
<input type="submit" value="submit"></form></details>
<details><summary>unnumbered: collect</summary><form method="post" action="<%=ctx%>/visa/UINoMarkUseReadyBeforeInput.do"><b>UINoMarkUseReadyBeforeInput</b>
<input type="submit" value="submit"></form></details>
<details><summary>unnumbered: return</summary><form method="post" action="<%=ctx%>/visa/UINoMarkUseReadyOverBeforeInput.do"><b>UINoMarkUseReadyOverBeforeInput</b>
<input type="submit" value="submit"></form></details>
<details><summary>unnumbered: used</summary><form method="post" action="<%=ctx%>/visa/UINoMarkUsedBeforeInput.do"><b>UINoMarkUsedBeforeInput</b>
<input type="submit" value="submit"></form></details>
<details><summary>unnumbered: list</summary><form method="post" action="<%=ctx%>/visa/UINoMarkQueryInput.do"><b>UINoMarkQueryInput</b>
conditions <input name="conditions" value="<%=v(request,"conditions")%>"><br>
EditType <input name="EditType" value="<%=v(request,"EditType")%>"><br>
pageNo <input name="pageNo" value="<%=v(request,"pageNo")%>"><br>
rowsPerPage <input name="rowsPerPage" value="<%=v(request,"rowsPerPage")%>"><br>
UserCode <input name="UserCode" value="<%=v(request,"UserCode")%>"><br>
UserType[] <input name="UserType" value="<%=v(request,"UserType")%>"><br>
VisaStatus[] <input name="VisaStatus" value="<%=v(request,"VisaStatus")%>"><br>
<input type="submit" value="submit"></form></details>
<details><summary>recycle: register</summary><form method="post" action="<%=ctx%>/visa/UIRecycleRegistInputIni.do"><b>UIRecycleRegistInputIni</b>
UIAction <input name="UIAction" value="<%=v(request,"UIAction")%>"><br>
<input type="submit" value="submit"></form></details>
<details><summary>recycle: query</summary><form method="post" action="<%=ctx%>/visa/UIRecycleQuery.do"><b>UIRecycleQuery</b>
conditions <input name="conditions" value="<%=v(request,"conditions")%>"><br>
EditType <input name="EditType" value="<%=v(request,"EditType")%>"><br>
pageNo <input name="pageNo" value="<%=v(request,"pageNo")%>"><br>
rowsPerPage <input name="rowsPerPage" value="<%=v(request,"rowsPerPage")%>"><br>
SubmitCode <input name="SubmitCode" value="<%=v(request,"SubmitCode")%>"><br>
SubmitType <input name="SubmitType" value="<%=v(request,"SubmitType")%>"><br>
Type <input name="Type" value="<%=v(request,"Type")%>"><br>
<input type="submit" value="submit"></form></details>
<details><summary>recycle: list</summary><form method="post" action="<%=ctx%>/visa/UIRecycleQueryInput.do"><b>UIRecycleQueryInput</b>
conditions <input name="conditions" value="<%=v(request,"conditions")%>"><br>
pageNo <input name="pageNo" value="<%=v(request,"pageNo")%>"><br>
rowsPerPage <input name="rowsPerPage" value="<%=v(request,"rowsPerPage")%>"><br>
VisaCode <input name="VisaCode" value="<%=v(request,"VisaCode")%>"><br>
vsEndExhaustInputDate <input name="vsEndExhaustInputDate" value="<%=v(request,"vsEndExhaustInputDate")%>"><br>
vsStartExhaustInputDate <input name="vsStartExhaustInputDate" value="<%=v(request,"vsStartExhaustInputDate")%>"><br>
<input type="submit" value="submit"></form></details>
<details><summary>invoice cancellations</summary><form method="post" action="<%=ctx%>/visa/UIInvoiceCancelQuery.do"><b>UIInvoiceCancelQuery</b>
conditions <input name="conditions" value="<%=v(request,"conditions")%>"><br>
EditType <input name="EditType" value="<%=v(request,"EditType")%>"><br>
pageNo <input name="pageNo" value="<%=v(request,"pageNo")%>"><br>
rowsPerPage <input name="rowsPerPage" value="<%=v(request,"rowsPerPage")%>"><br>
SubmitCode <input name="SubmitCode" value="<%=v(request,"SubmitCode")%>"><br>
SubmitType <input name="SubmitType" value="<%=v(request,"SubmitType")%>"><br>
Type <input name="Type" value="<%=v(request,"Type")%>"><br>
<input type="submit" value="submit"></form></details>
<details><summary>unnumbered recycle</summary><form method="post" action="<%=ctx%>/visa/UIVsNoMarkRecycleRegist.do"><b>UIVsNoMarkRecycleRegist</b>
conditions <input name="conditions" value="<%=v(request,"conditions")%>"><br>
confirmType <input name="confirmType" value="<%=v(request,"confirmType")%>"><br>
pageNo <input name="pageNo" value="<%=v(request,"pageNo")%>"><br>
recycleID[] <input name="recycleID" value="<%=v(request,"recycleID")%>"><br>
rowsPerPage <input name="rowsPerPage" value="<%=v(request,"rowsPerPage")%>"><br>
submitType <input name="submitType" value="<%=v(request,"submitType")%>"><br>
totalPage <input name="totalPage" value="<%=v(request,"totalPage")%>"><br>
UIAction <input name="UIAction" value="<%=v(request,"UIAction")%>"><br>
<input type="hidden" name="visaStatus" value="">visaStatus <input name="visaStatus" value="<%=v(request,"visaStatus")%>"><br>
vsRecycleApproverCode <input name="vsRecycleApproverCode" value="<%=v(request,"vsRecycleApproverCode")%>"><br>
vsRecycleApproverName <input name="vsRecycleApproverName" value="<%=v(request,"vsRecycleApproverName")%>"><br>
vsRecycleConfirmCode <input name="vsRecycleConfirmCode" value="<%=v(request,"vsRecycleConfirmCode")%>"><br>
vsRecycleConfirmName <input name="vsRecycleConfirmName" value="<%=v(request,"vsRecycleConfirmName")%>"><br>
vsRecycleHandlerCode <input name="vsRecycleHandlerCode" value="<%=v(request,"vsRecycleHandlerCode")%>"><br>
vsRecycleHandlerName <input name="vsRecycleHandlerName" value="<%=v(request,"vsRecycleHandlerName")%>"><br>
<input type="hidden" name="vsRecycleQuantity" value="">vsRecycleQuantity <input name="vsRecycleQuantity" value="<%=v(request,"vsRecycleQuantity")%>"><br>
<input type="hidden" name="vsRecycleRecycleExplain" value="">vsRecycleRecycleExplain <input name="vsRecycleRecycleExplain" value="<%=v(request,"vsRecycleRecycleExplain")%>"><br>
vsRecycleSubmitCode <input name="vsRecycleSubmitCode" value="<%=v(request,"vsRecycleSubmitCode")%>"><br>
vsRecycleSubmitDate <input name="vsRecycleSubmitDate" value="<%=v(request,"vsRecycleSubmitDate")%>"><br>
vsRecycleSubmitName <input name="vsRecycleSubmitName" value="<%=v(request,"vsRecycleSubmitName")%>"><br>
<input type="hidden" name="vsRecycleVisaCode" value="">vsRecycleVisaCode <input name="vsRecycleVisaCode" value="<%=v(request,"vsRecycleVisaCode")%>"><br>
vsRecycleVisaKind <input name="vsRecycleVisaKind" value="<%=v(request,"vsRecycleVisaKind")%>"><br>
<input type="hidden" name="vsRecycleVisaName" value="">vsRecycleVisaName <input name="vsRecycleVisaName" value="<%=v(request,"vsRecycleVisaName")%>"><br>
<input type="submit" value="submit"></form></details>
<details><summary>unnumbered recycle: confirm</summary><form method="post" action="<%=ctx%>/visa/UIVsNoMarkRecycleConfirm.do"><b>UIVsNoMarkRecycleConfirm</b>
conditions <input name="conditions" value="<%=v(request,"conditions")%>"><br>
pageNo <input name="pageNo" value="<%=v(request,"pageNo")%>"><br>
recycleID[] <input name="recycleID" value="<%=v(request,"recycleID")%>"><br>
rowsPerPage <input name="rowsPerPage" value="<%=v(request,"rowsPerPage")%>"><br>
totalPage <input name="totalPage" value="<%=v(request,"totalPage")%>"><br>
UIAction <input name="UIAction" value="<%=v(request,"UIAction")%>"><br>
<input type="submit" value="submit"></form></details>
<details><summary>unnumbered annul</summary><form method="post" action="<%=ctx%>/visa/UIVsNoMarkAnnul.do"><b>UIVsNoMarkAnnul</b>
<input type="hidden" name="UIAction" value="input">
userType <input name="userType" value="<%=v(request,"userType")%>"><br>
<input type="hidden" name="visaStatus" value="">visaStatus <input name="visaStatus" value="<%=v(request,"visaStatus")%>"><br>
vsExhaustApproverCode <input name="vsExhaustApproverCode" value="<%=v(request,"vsExhaustApproverCode")%>"><br>
vsExhaustApproverName <input name="vsExhaustApproverName" value="<%=v(request,"vsExhaustApproverName")%>"><br>
vsExhaustHandlerCode <input name="vsExhaustHandlerCode" value="<%=v(request,"vsExhaustHandlerCode")%>"><br>
vsExhaustHandlerName <input name="vsExhaustHandlerName" value="<%=v(request,"vsExhaustHandlerName")%>"><br>
<input type="hidden" name="vsExhaustOperateExplain" value="">vsExhaustOperateExplain <input name="vsExhaustOperateExplain" value="<%=v(request,"vsExhaustOperateExplain")%>"><br>
<input type="hidden" name="vsExhaustQuantity" value="">vsExhaustQuantity <input name="vsExhaustQuantity" value="<%=v(request,"vsExhaustQuantity")%>"><br>
vsExhaustUserCode <input name="vsExhaustUserCode" value="<%=v(request,"vsExhaustUserCode")%>"><br>
vsExhaustUserName <input name="vsExhaustUserName" value="<%=v(request,"vsExhaustUserName")%>"><br>
<input type="hidden" name="vsExhaustVisaCode" value="">vsExhaustVisaCode <input name="vsExhaustVisaCode" value="<%=v(request,"vsExhaustVisaCode")%>"><br>
<input type="hidden" name="vsExhaustVisaKind" value="">vsExhaustVisaKind <input name="vsExhaustVisaKind" value="<%=v(request,"vsExhaustVisaKind")%>"><br>
<input type="hidden" name="vsExhaustVisaName" value="">vsExhaustVisaName <input name="vsExhaustVisaName" value="<%=v(request,"vsExhaustVisaName")%>"><br>
<input type="submit" value="submit"></form></details>
<details><summary>unnumbered write-off</summary><form method="post" action="<%=ctx%>/visa/UIVsNoMarkWriteOff.do"><b>UIVsNoMarkWriteOff</b>
<input type="hidden" name="UIAction" value="input">
userType <input name="userType" value="<%=v(request,"userType")%>"><br>
<input type="hidden" name="visaStatus" value="">visaStatus <input name="visaStatus" value="<%=v(request,"visaStatus")%>"><br>
vsExhaustApproverCode <input name="vsExhaustApproverCode" value="<%=v(request,"vsExhaustApproverCode")%>"><br>
vsExhaustApproverName <input name="vsExhaustApproverName" value="<%=v(request,"vsExhaustApproverName")%>"><br>
vsExhaustHandlerCode <input name="vsExhaustHandlerCode" value="<%=v(request,"vsExhaustHandlerCode")%>"><br>
vsExhaustHandlerName <input name="vsExhaustHandlerName" value="<%=v(request,"vsExhaustHandlerName")%>"><br>
<input type="hidden" name="vsExhaustOperateExplain" value="">vsExhaustOperateExplain <input name="vsExhaustOperateExplain" value="<%=v(request,"vsExhaustOperateExplain")%>"><br>
<input type="hidden" name="vsExhaustQuantity" value="">vsExhaustQuantity <input name="vsExhaustQuantity" value="<%=v(request,"vsExhaustQuantity")%>"><br>
vsExhaustUserCode <input name="vsExhaustUserCode" value="<%=v(request,"vsExhaustUserCode")%>"><br>
vsExhaustUserName <input name="vsExhaustUserName" value="<%=v(request,"vsExhaustUserName")%>"><br>
<input type="hidden" name="vsExhaustVisaCode" value="">vsExhaustVisaCode <input name="vsExhaustVisaCode" value="<%=v(request,"vsExhaustVisaCode")%>"><br>
<input type="hidden" name="vsExhaustVisaKind" value="">vsExhaustVisaKind <input name="vsExhaustVisaKind" value="<%=v(request,"vsExhaustVisaKind")%>"><br>
<input type="hidden" name="vsExhaustVisaName" value="">vsExhaustVisaName <input name="vsExhaustVisaName" value="<%=v(request,"vsExhaustVisaName")%>"><br>
<input type="submit" value="submit"></form></details>
<details><summary>cancellation settlement</summary><form method="post" action="<%=ctx%>/visa/UICancelBeforeInput.do"><b>UICancelBeforeInput</b>
<input type="hidden" name="EditType" value="input">
CancelID <input name="CancelID" value="<%=v(request,"CancelID")%>"><br>
<input type="submit" value="submit"></form></details>
<details><summary>cancellations: query</summary><form method="post" action="<%=ctx%>/visa/UICancelQuery.do"><b>UICancelQuery</b>
conditions <input name="conditions" value="<%=v(request,"conditions")%>"><br>
pageNo <input name="pageNo" value="<%=v(request,"pageNo")%>"><br>
rowsPerPage <input name="rowsPerPage" value="<%=v(request,"rowsPerPage")%>"><br>
Type <input name="Type" value="<%=v(request,"Type")%>"><br>
<input type="submit" value="submit"></form></details>
<details><summary>stub hand-in</summary><form method="post" action="<%=ctx%>/visa/UIDossierBeforeInput.do"><b>UIDossierBeforeInput</b>
<input type="hidden" name="EditType" value="input">
DossierNo <input name="DossierNo" value="<%=v(request,"DossierNo")%>"><br>
<input type="submit" value="submit"></form></details>
<details><summary>stubs: query</summary><form method="post" action="<%=ctx%>/visa/UIDossierQuery.do"><b>UIDossierQuery</b>
conditions <input name="conditions" value="<%=v(request,"conditions")%>"><br>
EndSerialNo <input name="EndSerialNo" value="<%=v(request,"EndSerialNo")%>"><br>
pageNo <input name="pageNo" value="<%=v(request,"pageNo")%>"><br>
rowsPerPage <input name="rowsPerPage" value="<%=v(request,"rowsPerPage")%>"><br>
StartSerialNo <input name="StartSerialNo" value="<%=v(request,"StartSerialNo")%>"><br>
Type <input name="Type" value="<%=v(request,"Type")%>"><br>
vsEndDossierInputDate <input name="vsEndDossierInputDate" value="<%=v(request,"vsEndDossierInputDate")%>"><br>
vsStartDossierInputDate <input name="vsStartDossierInputDate" value="<%=v(request,"vsStartDossierInputDate")%>"><br>
<input type="submit" value="submit"></form></details>
<details><summary>stubs: confirm</summary><form method="post" action="<%=ctx%>/visa/UIDossierConfirmQuery.do"><b>UIDossierConfirmQuery</b>
<input type="hidden" name="actionType" value="dossierConfirm">
pageNo <input name="pageNo" value="<%=v(request,"pageNo")%>"><br>
rowsPerPage <input name="rowsPerPage" value="<%=v(request,"rowsPerPage")%>"><br>
<input type="submit" value="submit"></form></details>
<details><summary>stubs: destroy</summary><form method="post" action="<%=ctx%>/visa/UIDestroyQuery.do"><b>UIDestroyQuery</b>
<input type="hidden" name="actionType" value="destroy">
conditions <input name="conditions" value="<%=v(request,"conditions")%>"><br>
EndSerialNo <input name="EndSerialNo" value="<%=v(request,"EndSerialNo")%>"><br>
pageNo <input name="pageNo" value="<%=v(request,"pageNo")%>"><br>
rowsPerPage <input name="rowsPerPage" value="<%=v(request,"rowsPerPage")%>"><br>
StartSerialNo <input name="StartSerialNo" value="<%=v(request,"StartSerialNo")%>"><br>
VisaCode <input name="VisaCode" value="<%=v(request,"VisaCode")%>"><br>
<input type="submit" value="submit"></form></details>
<details><summary>destroyed: by serial</summary><form method="post" action="<%=ctx%>/visa/UIDestroyQuerySerialNo.do"><b>UIDestroyQuerySerialNo</b>
EndSerialNo <input name="EndSerialNo" value="<%=v(request,"EndSerialNo")%>"><br>
pageNo <input name="pageNo" value="<%=v(request,"pageNo")%>"><br>
rowsPerPage <input name="rowsPerPage" value="<%=v(request,"rowsPerPage")%>"><br>
StartSerialNo <input name="StartSerialNo" value="<%=v(request,"StartSerialNo")%>"><br>
VisaCode <input name="VisaCode" value="<%=v(request,"VisaCode")%>"><br>
VisaName <input name="VisaName" value="<%=v(request,"VisaName")%>"><br>
vsEndDestroyInputDate <input name="vsEndDestroyInputDate" value="<%=v(request,"vsEndDestroyInputDate")%>"><br>
vsStartDestroyInputDate <input name="vsStartDestroyInputDate" value="<%=v(request,"vsStartDestroyInputDate")%>"><br>
<input type="submit" value="submit"></form></details>
<details><summary>stub list print</summary><form method="post" action="<%=ctx%>/visa/UIDossierPrintQuery.do"><b>UIDossierPrintQuery</b>
EditType <input name="EditType" value="<%=v(request,"EditType")%>"><br>
EndSerialNo <input name="EndSerialNo" value="<%=v(request,"EndSerialNo")%>"><br>
pageNo <input name="pageNo" value="<%=v(request,"pageNo")%>"><br>
rowsPerPage <input name="rowsPerPage" value="<%=v(request,"rowsPerPage")%>"><br>
StartSerialNo <input name="StartSerialNo" value="<%=v(request,"StartSerialNo")%>"><br>
TableType <input name="TableType" value="<%=v(request,"TableType")%>"><br>
VisaCode <input name="VisaCode" value="<%=v(request,"VisaCode")%>"><br>
VisaName <input name="VisaName" value="<%=v(request,"VisaName")%>"><br>
<input type="submit" value="submit"></form></details>
<details><summary>destruction list print</summary><form method="post" action="<%=ctx%>/visa/UIDestroyPrintQuery.do"><b>UIDestroyPrintQuery</b>
EditType <input name="EditType" value="<%=v(request,"EditType")%>"><br>
EndSerialNo <input name="EndSerialNo" value="<%=v(request,"EndSerialNo")%>"><br>
pageNo <input name="pageNo" value="<%=v(request,"pageNo")%>"><br>
rowsPerPage <input name="rowsPerPage" value="<%=v(request,"rowsPerPage")%>"><br>
StartSerialNo <input name="StartSerialNo" value="<%=v(request,"StartSerialNo")%>"><br>
TableType <input name="TableType" value="<%=v(request,"TableType")%>"><br>
VisaCode <input name="VisaCode" value="<%=v(request,"VisaCode")%>"><br>
VisaName <input name="VisaName" value="<%=v(request,"VisaName")%>"><br>
<input type="submit" value="submit"></form></details>
<details><summary>premium invoice PDF</summary><form method="post" action="<%=ctx%>/visa/UIPremiumInvoicePrint.do"><b>UIPremiumInvoicePrint</b>
AppliName[] <input name="AppliName" value="<%=v(request,"AppliName")%>"><br>
CertiNo[] <input name="CertiNo" value="<%=v(request,"CertiNo")%>"><br>
<input type="hidden" name="CertiType" value="">CertiType <input name="CertiType" value="<%=v(request,"CertiType")%>"><br>
check[] <input name="check" value="<%=v(request,"check")%>"><br>
checkFlag[] <input name="checkFlag" value="<%=v(request,"checkFlag")%>"><br>
Currency <input name="Currency" value="<%=v(request,"Currency")%>"><br>
Currency1[] <input name="Currency1" value="<%=v(request,"Currency1")%>"><br>
Currency2[] <input name="Currency2" value="<%=v(request,"Currency2")%>"><br>
flag <input name="flag" value="<%=v(request,"flag")%>"><br>
InvoiceNo[] <input name="InvoiceNo" value="<%=v(request,"InvoiceNo")%>"><br>
InvoiceType <input name="InvoiceType" value="<%=v(request,"InvoiceType")%>"><br>
kpType <input name="kpType" value="<%=v(request,"kpType")%>"><br>
lost <input name="lost" value="<%=v(request,"lost")%>"><br>
OldVisaCode <input name="OldVisaCode" value="<%=v(request,"OldVisaCode")%>"><br>
PayRefFee[] <input name="PayRefFee" value="<%=v(request,"PayRefFee")%>"><br>
PayRefName <input name="PayRefName" value="<%=v(request,"PayRefName")%>"><br>
PayRefReason[] <input name="PayRefReason" value="<%=v(request,"PayRefReason")%>"><br>
PayRefTimes[] <input name="PayRefTimes" value="<%=v(request,"PayRefTimes")%>"><br>
PlanFee[] <input name="PlanFee" value="<%=v(request,"PlanFee")%>"><br>
preVisaSerialNo <input name="preVisaSerialNo" value="<%=v(request,"preVisaSerialNo")%>"><br>
printRiskCode <input name="printRiskCode" value="<%=v(request,"printRiskCode")%>"><br>
Remark <input name="Remark" value="<%=v(request,"Remark")%>"><br>
<input type="hidden" name="RiskCode" value="">RiskCode <input name="RiskCode" value="<%=v(request,"RiskCode")%>"><br>
SerialNo[] <input name="SerialNo" value="<%=v(request,"SerialNo")%>"><br>
SumPayRefFee <input name="SumPayRefFee" value="<%=v(request,"SumPayRefFee")%>"><br>
VisaCode <input name="VisaCode" value="<%=v(request,"VisaCode")%>"><br>
VisaCodeIndex <input name="VisaCodeIndex" value="<%=v(request,"VisaCodeIndex")%>"><br>
VisaHandlerCode <input name="VisaHandlerCode" value="<%=v(request,"VisaHandlerCode")%>"><br>
VisaName <input name="VisaName" value="<%=v(request,"VisaName")%>"><br>
VisaSerialNo <input name="VisaSerialNo" value="<%=v(request,"VisaSerialNo")%>"><br>
<input type="submit" value="submit"></form></details>
<details><summary>pre-issued invoice PDF</summary><form method="post" action="<%=ctx%>/visa/UIPreInvoicePrint.do"><b>UIPreInvoicePrint</b>
AppliName[] <input name="AppliName" value="<%=v(request,"AppliName")%>"><br>
CertiNo[] <input name="CertiNo" value="<%=v(request,"CertiNo")%>"><br>
<input type="hidden" name="CertiType" value="">CertiType <input name="CertiType" value="<%=v(request,"CertiType")%>"><br>
check[] <input name="check" value="<%=v(request,"check")%>"><br>
checkFlag[] <input name="checkFlag" value="<%=v(request,"checkFlag")%>"><br>
Currency <input name="Currency" value="<%=v(request,"Currency")%>"><br>
Currency2[] <input name="Currency2" value="<%=v(request,"Currency2")%>"><br>
InvoiceNo[] <input name="InvoiceNo" value="<%=v(request,"InvoiceNo")%>"><br>
InvoiceType <input name="InvoiceType" value="<%=v(request,"InvoiceType")%>"><br>
lost <input name="lost" value="<%=v(request,"lost")%>"><br>
PayRefFee[] <input name="PayRefFee" value="<%=v(request,"PayRefFee")%>"><br>
PayRefName <input name="PayRefName" value="<%=v(request,"PayRefName")%>"><br>
PayRefReason[] <input name="PayRefReason" value="<%=v(request,"PayRefReason")%>"><br>
PayRefTimes[] <input name="PayRefTimes" value="<%=v(request,"PayRefTimes")%>"><br>
PlanFee[] <input name="PlanFee" value="<%=v(request,"PlanFee")%>"><br>
printRiskCode <input name="printRiskCode" value="<%=v(request,"printRiskCode")%>"><br>
QueryType <input name="QueryType" value="<%=v(request,"QueryType")%>"><br>
Remark <input name="Remark" value="<%=v(request,"Remark")%>"><br>
<input type="hidden" name="RiskCode" value="">RiskCode <input name="RiskCode" value="<%=v(request,"RiskCode")%>"><br>
SerialNo[] <input name="SerialNo" value="<%=v(request,"SerialNo")%>"><br>
SumPayRefFee <input name="SumPayRefFee" value="<%=v(request,"SumPayRefFee")%>"><br>
UnderWriteCode <input name="UnderWriteCode" value="<%=v(request,"UnderWriteCode")%>"><br>
VisaCode <input name="VisaCode" value="<%=v(request,"VisaCode")%>"><br>
VisaHandlerCode <input name="VisaHandlerCode" value="<%=v(request,"VisaHandlerCode")%>"><br>
VisaName <input name="VisaName" value="<%=v(request,"VisaName")%>"><br>
VisaSerialNo <input name="VisaSerialNo" value="<%=v(request,"VisaSerialNo")%>"><br>
<input type="submit" value="submit"></form></details>
<details><summary>reissue invoice PDF</summary><form method="post" action="<%=ctx%>/visa/UILossInvoicePrint.do"><b>UILossInvoicePrint</b>
CertiNo[] <input name="CertiNo" value="<%=v(request,"CertiNo")%>"><br>
<input type="hidden" name="CertiType" value="">CertiType <input name="CertiType" value="<%=v(request,"CertiType")%>"><br>
checkFlag[] <input name="checkFlag" value="<%=v(request,"checkFlag")%>"><br>
Currency2 <input name="Currency2" value="<%=v(request,"Currency2")%>"><br>
PayRefName <input name="PayRefName" value="<%=v(request,"PayRefName")%>"><br>
PayRefReason[] <input name="PayRefReason" value="<%=v(request,"PayRefReason")%>"><br>
PayRefTimes[] <input name="PayRefTimes" value="<%=v(request,"PayRefTimes")%>"><br>
preVisaSerialNo <input name="preVisaSerialNo" value="<%=v(request,"preVisaSerialNo")%>"><br>
Remark <input name="Remark" value="<%=v(request,"Remark")%>"><br>
<input type="hidden" name="RiskCode" value="">RiskCode <input name="RiskCode" value="<%=v(request,"RiskCode")%>"><br>
SerialNo[] <input name="SerialNo" value="<%=v(request,"SerialNo")%>"><br>
SumPayRefFee <input name="SumPayRefFee" value="<%=v(request,"SumPayRefFee")%>"><br>
VisaCode <input name="VisaCode" value="<%=v(request,"VisaCode")%>"><br>
VisaCodeIndex <input name="VisaCodeIndex" value="<%=v(request,"VisaCodeIndex")%>"><br>
VisaHandlerCode <input name="VisaHandlerCode" value="<%=v(request,"VisaHandlerCode")%>"><br>
VisaName <input name="VisaName" value="<%=v(request,"VisaName")%>"><br>
VisaSerialNo <input name="VisaSerialNo" value="<%=v(request,"VisaSerialNo")%>"><br>
<input type="submit" value="submit"></form></details>
<details><summary>test invoice PDF</summary><form method="post" action="<%=ctx%>/visa/UIPrintTest.do"><b>UIPrintTest</b>
<input type="submit" value="submit"></form></details>
<details><summary>receipt PDF</summary><form method="post" action="<%=ctx%>/visa/UIReceiptBill.do"><b>UIReceiptBill</b>
amount[] <input name="amount" value="<%=v(request,"amount")%>"><br>
BillType <input name="BillType" value="<%=v(request,"BillType")%>"><br>
claimNo[] <input name="claimNo" value="<%=v(request,"claimNo")%>"><br>
HandlerName[] <input name="HandlerName" value="<%=v(request,"HandlerName")%>"><br>
InsuredName[] <input name="InsuredName" value="<%=v(request,"InsuredName")%>"><br>
payrefName[] <input name="payrefName" value="<%=v(request,"payrefName")%>"><br>
policyNo[] <input name="policyNo" value="<%=v(request,"policyNo")%>"><br>
ReHandleCode[] <input name="ReHandleCode" value="<%=v(request,"ReHandleCode")%>"><br>
<input type="submit" value="submit"></form></details>
<details><summary>cheque / POS receipt</summary><form method="post" action="<%=ctx%>/visa/UIAccountsReceipt.do"><b>UIAccountsReceipt</b>
applinameNext <input name="applinameNext" value="<%=v(request,"applinameNext")%>"><br>
BillType <input name="BillType" value="<%=v(request,"BillType")%>"><br>
certiNoNext <input name="certiNoNext" value="<%=v(request,"certiNoNext")%>"><br>
chequeMoneyNext <input name="chequeMoneyNext" value="<%=v(request,"chequeMoneyNext")%>"><br>
chequeNoNext <input name="chequeNoNext" value="<%=v(request,"chequeNoNext")%>"><br>
payrefDateNext <input name="payrefDateNext" value="<%=v(request,"payrefDateNext")%>"><br>
policySizeNext <input name="policySizeNext" value="<%=v(request,"policySizeNext")%>"><br>
strCondition <input name="strCondition" value="<%=v(request,"strCondition")%>"><br>
validDateNext <input name="validDateNext" value="<%=v(request,"validDateNext")%>"><br>
<input type="submit" value="submit"></form></details>
<details><summary>archive used documents</summary><form method="post" action="<%=ctx%>/visa/UIVsDataTrans.do"><b>UIVsDataTrans</b>
endSerialNo[] <input name="endSerialNo" value="<%=v(request,"endSerialNo")%>"><br>
startSerialNo[] <input name="startSerialNo" value="<%=v(request,"startSerialNo")%>"><br>
UIAction <input name="UIAction" value="<%=v(request,"UIAction")%>"><br>
VisaCode <input name="VisaCode" value="<%=v(request,"VisaCode")%>"><br>
<input type="hidden" name="visaCode" value="">visaCode <input name="visaCode" value="<%=v(request,"visaCode")%>"><br>
VisaSerialNo <input name="VisaSerialNo" value="<%=v(request,"VisaSerialNo")%>"><br>
VisaStatus <input name="VisaStatus" value="<%=v(request,"VisaStatus")%>"><br>
<input type="submit" value="submit"></form></details>
<details><summary>archive written-off types</summary><form method="post" action="<%=ctx%>/visa/UIVsWriteOffDataTrans.do"><b>UIVsWriteOffDataTrans</b>
<input type="hidden" name="UIAction" value="datatrans">
visaCode <input name="visaCode" value="<%=v(request,"visaCode")%>"><br>
<input type="submit" value="submit"></form></details>
<details><summary>serial-range lookup</summary><form method="post" action="<%=ctx%>/visa/UIVsMarkStatusSerialNoQuery.do"><b>UIVsMarkStatusSerialNoQuery</b>
Action <input name="Action" value="<%=v(request,"Action")%>"><br>
VisaCode <input name="VisaCode" value="<%=v(request,"VisaCode")%>"><br>
VisaStatus <input name="VisaStatus" value="<%=v(request,"VisaStatus")%>"><br>
<input type="submit" value="submit"></form></details>
<details><summary>invoice status</summary><form method="post" action="<%=ctx%>/visa/UIVsInvoiceEstate.do"><b>UIVsInvoiceEstate</b>
<input type="hidden" name="method" value="query">
includeFlag <input name="includeFlag" value="<%=v(request,"includeFlag")%>"><br>
visaCode <input name="visaCode" value="<%=v(request,"visaCode")%>"><br>
visaName <input name="visaName" value="<%=v(request,"visaName")%>"><br>
visaSerialNo <input name="visaSerialNo" value="<%=v(request,"visaSerialNo")%>"><br>
<input type="submit" value="submit"></form></details>
<details><summary>invoice distribution</summary><form method="post" action="<%=ctx%>/visa/UIVsInvoiceDistribute.do"><b>UIVsInvoiceDistribute</b>
<input type="hidden" name="method" value="query">
comCode <input name="comCode" value="<%=v(request,"comCode")%>"><br>
comName <input name="comName" value="<%=v(request,"comName")%>"><br>
Flag <input name="Flag" value="<%=v(request,"Flag")%>"><br>
operatorCode <input name="operatorCode" value="<%=v(request,"operatorCode")%>"><br>
operatorName <input name="operatorName" value="<%=v(request,"operatorName")%>"><br>
userCode <input name="userCode" value="<%=v(request,"userCode")%>"><br>
visaStatus <input name="visaStatus" value="<%=v(request,"visaStatus")%>"><br>
<input type="submit" value="submit"></form></details>
<details><summary>print template</summary><form method="post" action="<%=ctx%>/visa/UIVsPrintTemplate.do"><b>UIVsPrintTemplate</b>
<input type="submit" value="submit"></form></details>
<details><summary>documents by range</summary><form method="post" action="<%=ctx%>/visa/UIMarkQueryInput.do"><b>UIMarkQueryInput</b>
BusinessNo <input name="BusinessNo" value="<%=v(request,"BusinessNo")%>"><br>
conditions <input name="conditions" value="<%=v(request,"conditions")%>"><br>
EditType <input name="EditType" value="<%=v(request,"EditType")%>"><br>
EndSerialNo <input name="EndSerialNo" value="<%=v(request,"EndSerialNo")%>"><br>
pageNo <input name="pageNo" value="<%=v(request,"pageNo")%>"><br>
rowsPerPage <input name="rowsPerPage" value="<%=v(request,"rowsPerPage")%>"><br>
StartSerialNo <input name="StartSerialNo" value="<%=v(request,"StartSerialNo")%>"><br>
TableType <input name="TableType" value="<%=v(request,"TableType")%>"><br>
UserCode <input name="UserCode" value="<%=v(request,"UserCode")%>"><br>
UserType[] <input name="UserType" value="<%=v(request,"UserType")%>"><br>
VisaStatus[] <input name="VisaStatus" value="<%=v(request,"VisaStatus")%>"><br>
<input type="submit" value="submit"></form></details>
<details><summary>issues/stock by range</summary><form method="post" action="<%=ctx%>/visa/UIProvideStorageQueryInput.do"><b>UIProvideStorageQueryInput</b>
BusinessNo <input name="BusinessNo" value="<%=v(request,"BusinessNo")%>"><br>
conditions <input name="conditions" value="<%=v(request,"conditions")%>"><br>
EditType <input name="EditType" value="<%=v(request,"EditType")%>"><br>
EndSerialNo <input name="EndSerialNo" value="<%=v(request,"EndSerialNo")%>"><br>
pageNo <input name="pageNo" value="<%=v(request,"pageNo")%>"><br>
rowsPerPage <input name="rowsPerPage" value="<%=v(request,"rowsPerPage")%>"><br>
StartSerialNo <input name="StartSerialNo" value="<%=v(request,"StartSerialNo")%>"><br>
TableType <input name="TableType" value="<%=v(request,"TableType")%>"><br>
UserType[] <input name="UserType" value="<%=v(request,"UserType")%>"><br>
VisaStatus[] <input name="VisaStatus" value="<%=v(request,"VisaStatus")%>"><br>
<input type="submit" value="submit"></form></details>
<details><summary>detail list</summary><form method="post" action="<%=ctx%>/visa/UIMarkDetailQuery.do"><b>UIMarkDetailQuery</b>
ComRange <input name="ComRange" value="<%=v(request,"ComRange")%>"><br>
conditions <input name="conditions" value="<%=v(request,"conditions")%>"><br>
EditType <input name="EditType" value="<%=v(request,"EditType")%>"><br>
EndSerialNo <input name="EndSerialNo" value="<%=v(request,"EndSerialNo")%>"><br>
orderWay <input name="orderWay" value="<%=v(request,"orderWay")%>"><br>
OrderWay <input name="OrderWay" value="<%=v(request,"OrderWay")%>"><br>
pageNo <input name="pageNo" value="<%=v(request,"pageNo")%>"><br>
rowsPerPage <input name="rowsPerPage" value="<%=v(request,"rowsPerPage")%>"><br>
StartSerialNo <input name="StartSerialNo" value="<%=v(request,"StartSerialNo")%>"><br>
tableType <input name="tableType" value="<%=v(request,"tableType")%>"><br>
UnUsedVisaStatus[] <input name="UnUsedVisaStatus" value="<%=v(request,"UnUsedVisaStatus")%>"><br>
UserCode <input name="UserCode" value="<%=v(request,"UserCode")%>"><br>
VisaStatus[] <input name="VisaStatus" value="<%=v(request,"VisaStatus")%>"><br>
<input type="submit" value="submit"></form></details>
<details><summary>in quantity</summary><form method="post" action="<%=ctx%>/visa/UIMarkInQuantity.do"><b>UIMarkInQuantity</b>
comCode <input name="comCode" value="<%=v(request,"comCode")%>"><br>
conditions <input name="conditions" value="<%=v(request,"conditions")%>"><br>
EditType <input name="EditType" value="<%=v(request,"EditType")%>"><br>
endSerialNo <input name="endSerialNo" value="<%=v(request,"endSerialNo")%>"><br>
pageNo <input name="pageNo" value="<%=v(request,"pageNo")%>"><br>
rowsPerPage <input name="rowsPerPage" value="<%=v(request,"rowsPerPage")%>"><br>
startSerialNo <input name="startSerialNo" value="<%=v(request,"startSerialNo")%>"><br>
visaCode <input name="visaCode" value="<%=v(request,"visaCode")%>"><br>
<input type="submit" value="submit"></form></details>
<details><summary>out quantity</summary><form method="post" action="<%=ctx%>/visa/UIMarkOutQuantity.do"><b>UIMarkOutQuantity</b>
comCode <input name="comCode" value="<%=v(request,"comCode")%>"><br>
conditions <input name="conditions" value="<%=v(request,"conditions")%>"><br>
EditType <input name="EditType" value="<%=v(request,"EditType")%>"><br>
pageNo <input name="pageNo" value="<%=v(request,"pageNo")%>"><br>
rowsPerPage <input name="rowsPerPage" value="<%=v(request,"rowsPerPage")%>"><br>
visaCode <input name="visaCode" value="<%=v(request,"visaCode")%>"><br>
<input type="submit" value="submit"></form></details>
<details><summary>stock quantity</summary><form method="post" action="<%=ctx%>/visa/UIMarkStorageQuantity.do"><b>UIMarkStorageQuantity</b>
comCode <input name="comCode" value="<%=v(request,"comCode")%>"><br>
conditions <input name="conditions" value="<%=v(request,"conditions")%>"><br>
EditType <input name="EditType" value="<%=v(request,"EditType")%>"><br>
pageNo <input name="pageNo" value="<%=v(request,"pageNo")%>"><br>
rowsPerPage <input name="rowsPerPage" value="<%=v(request,"rowsPerPage")%>"><br>
visaCode <input name="visaCode" value="<%=v(request,"visaCode")%>"><br>
<input type="submit" value="submit"></form></details>
<details><summary>returns by section</summary><form method="post" action="<%=ctx%>/visa/UIMarkReturnSection.do"><b>UIMarkReturnSection</b>
conditionsBetween <input name="conditionsBetween" value="<%=v(request,"conditionsBetween")%>"><br>
EditType <input name="EditType" value="<%=v(request,"EditType")%>"><br>
pageNo <input name="pageNo" value="<%=v(request,"pageNo")%>"><br>
rowsPerPage <input name="rowsPerPage" value="<%=v(request,"rowsPerPage")%>"><br>
tableName <input name="tableName" value="<%=v(request,"tableName")%>"><br>
userCode <input name="userCode" value="<%=v(request,"userCode")%>"><br>
visaCode <input name="visaCode" value="<%=v(request,"visaCode")%>"><br>
visaStatus <input name="visaStatus" value="<%=v(request,"visaStatus")%>"><br>
<input type="submit" value="submit"></form></details>
<details><summary>status statistics</summary><form method="post" action="<%=ctx%>/visa/UIMarkStatusStat.do"><b>UIMarkStatusStat</b>
ComRange <input name="ComRange" value="<%=v(request,"ComRange")%>"><br>
conditions <input name="conditions" value="<%=v(request,"conditions")%>"><br>
EditType <input name="EditType" value="<%=v(request,"EditType")%>"><br>
EndSerialNo <input name="EndSerialNo" value="<%=v(request,"EndSerialNo")%>"><br>
orderWay <input name="orderWay" value="<%=v(request,"orderWay")%>"><br>
OrderWay <input name="OrderWay" value="<%=v(request,"OrderWay")%>"><br>
pageNo <input name="pageNo" value="<%=v(request,"pageNo")%>"><br>
rowsPerPage <input name="rowsPerPage" value="<%=v(request,"rowsPerPage")%>"><br>
StartSerialNo <input name="StartSerialNo" value="<%=v(request,"StartSerialNo")%>"><br>
tableType <input name="tableType" value="<%=v(request,"tableType")%>"><br>
UnUsedVisaStatus[] <input name="UnUsedVisaStatus" value="<%=v(request,"UnUsedVisaStatus")%>"><br>
UserCode <input name="UserCode" value="<%=v(request,"UserCode")%>"><br>
VisaStatus[] <input name="VisaStatus" value="<%=v(request,"VisaStatus")%>"><br>
<input type="submit" value="submit"></form></details>
<details><summary>status by section</summary><form method="post" action="<%=ctx%>/visa/UIMarkStatusStatSection.do"><b>UIMarkStatusStatSection</b>
conditions <input name="conditions" value="<%=v(request,"conditions")%>"><br>
EditType <input name="EditType" value="<%=v(request,"EditType")%>"><br>
pageNo <input name="pageNo" value="<%=v(request,"pageNo")%>"><br>
rowsPerPage <input name="rowsPerPage" value="<%=v(request,"rowsPerPage")%>"><br>
tableType <input name="tableType" value="<%=v(request,"tableType")%>"><br>
userCode <input name="userCode" value="<%=v(request,"userCode")%>"><br>
visaCode <input name="visaCode" value="<%=v(request,"visaCode")%>"><br>
visaStatus <input name="visaStatus" value="<%=v(request,"visaStatus")%>"><br>
<input type="submit" value="submit"></form></details>
<details><summary>status detail</summary><form method="post" action="<%=ctx%>/visa/UIMarkStatusStatDetail.do"><b>UIMarkStatusStatDetail</b>
conditions <input name="conditions" value="<%=v(request,"conditions")%>"><br>
EditType <input name="EditType" value="<%=v(request,"EditType")%>"><br>
endVisaSerialNo <input name="endVisaSerialNo" value="<%=v(request,"endVisaSerialNo")%>"><br>
pageNo <input name="pageNo" value="<%=v(request,"pageNo")%>"><br>
rowsPerPage <input name="rowsPerPage" value="<%=v(request,"rowsPerPage")%>"><br>
startVisaSerialNo <input name="startVisaSerialNo" value="<%=v(request,"startVisaSerialNo")%>"><br>
tableType <input name="tableType" value="<%=v(request,"tableType")%>"><br>
userCode <input name="userCode" value="<%=v(request,"userCode")%>"><br>
visaCode <input name="visaCode" value="<%=v(request,"visaCode")%>"><br>
visaStatus <input name="visaStatus" value="<%=v(request,"visaStatus")%>"><br>
<input type="submit" value="submit"></form></details>
<details><summary>stock ledger</summary><form method="post" action="<%=ctx%>/visa/UIVsMarkStorageQuery.do"><b>UIVsMarkStorageQuery</b>
ComRange <input name="ComRange" value="<%=v(request,"ComRange")%>"><br>
conditions <input name="conditions" value="<%=v(request,"conditions")%>"><br>
conditionsAccept <input name="conditionsAccept" value="<%=v(request,"conditionsAccept")%>"><br>
conditionsIn <input name="conditionsIn" value="<%=v(request,"conditionsIn")%>"><br>
conditionsProvide <input name="conditionsProvide" value="<%=v(request,"conditionsProvide")%>"><br>
conditionsRecycle <input name="conditionsRecycle" value="<%=v(request,"conditionsRecycle")%>"><br>
conditionsRecycleStorage <input name="conditionsRecycleStorage" value="<%=v(request,"conditionsRecycleStorage")%>"><br>
conditionsStorage <input name="conditionsStorage" value="<%=v(request,"conditionsStorage")%>"><br>
EditType <input name="EditType" value="<%=v(request,"EditType")%>"><br>
OperatorCode <input name="OperatorCode" value="<%=v(request,"OperatorCode")%>"><br>
OrderWay <input name="OrderWay" value="<%=v(request,"OrderWay")%>"><br>
pageNo <input name="pageNo" value="<%=v(request,"pageNo")%>"><br>
ProvideStyle <input name="ProvideStyle" value="<%=v(request,"ProvideStyle")%>"><br>
rowsPerPage <input name="rowsPerPage" value="<%=v(request,"rowsPerPage")%>"><br>
StatisDateEnd <input name="StatisDateEnd" value="<%=v(request,"StatisDateEnd")%>"><br>
StatisDateStart <input name="StatisDateStart" value="<%=v(request,"StatisDateStart")%>"><br>
UserType <input name="UserType" value="<%=v(request,"UserType")%>"><br>
VisaStatus[] <input name="VisaStatus" value="<%=v(request,"VisaStatus")%>"><br>
<input type="submit" value="submit"></form></details>
<details><summary>stock ledger detail</summary><form method="post" action="<%=ctx%>/visa/UIVsMarkStorageQueryDetail.do"><b>UIVsMarkStorageQueryDetail</b>
comCode <input name="comCode" value="<%=v(request,"comCode")%>"><br>
conditions <input name="conditions" value="<%=v(request,"conditions")%>"><br>
EditType <input name="EditType" value="<%=v(request,"EditType")%>"><br>
endSerialNo <input name="endSerialNo" value="<%=v(request,"endSerialNo")%>"><br>
pageNo <input name="pageNo" value="<%=v(request,"pageNo")%>"><br>
rowsPerPage <input name="rowsPerPage" value="<%=v(request,"rowsPerPage")%>"><br>
startSerialNo <input name="startSerialNo" value="<%=v(request,"startSerialNo")%>"><br>
visaCode <input name="visaCode" value="<%=v(request,"visaCode")%>"><br>
<input type="submit" value="submit"></form></details>
<details><summary>issue ledger</summary><form method="post" action="<%=ctx%>/visa/UIVsMarkProvideQuery.do"><b>UIVsMarkProvideQuery</b>
ComRange <input name="ComRange" value="<%=v(request,"ComRange")%>"><br>
conditions <input name="conditions" value="<%=v(request,"conditions")%>"><br>
conditionsAccept <input name="conditionsAccept" value="<%=v(request,"conditionsAccept")%>"><br>
conditionsProvide <input name="conditionsProvide" value="<%=v(request,"conditionsProvide")%>"><br>
EditType <input name="EditType" value="<%=v(request,"EditType")%>"><br>
OperatorCode <input name="OperatorCode" value="<%=v(request,"OperatorCode")%>"><br>
OrderWay <input name="OrderWay" value="<%=v(request,"OrderWay")%>"><br>
pageNo <input name="pageNo" value="<%=v(request,"pageNo")%>"><br>
ProvideStyle <input name="ProvideStyle" value="<%=v(request,"ProvideStyle")%>"><br>
rowsPerPage <input name="rowsPerPage" value="<%=v(request,"rowsPerPage")%>"><br>
StatisDateEnd <input name="StatisDateEnd" value="<%=v(request,"StatisDateEnd")%>"><br>
StatisDateStart <input name="StatisDateStart" value="<%=v(request,"StatisDateStart")%>"><br>
UserType <input name="UserType" value="<%=v(request,"UserType")%>"><br>
VisaStatus[] <input name="VisaStatus" value="<%=v(request,"VisaStatus")%>"><br>
<input type="submit" value="submit"></form></details>
<details><summary>use ledger</summary><form method="post" action="<%=ctx%>/visa/UIVsMarkUseQuery.do"><b>UIVsMarkUseQuery</b>
ComRange <input name="ComRange" value="<%=v(request,"ComRange")%>"><br>
conditions <input name="conditions" value="<%=v(request,"conditions")%>"><br>
conditionsProvide <input name="conditionsProvide" value="<%=v(request,"conditionsProvide")%>"><br>
conditionsRecycle <input name="conditionsRecycle" value="<%=v(request,"conditionsRecycle")%>"><br>
EditType <input name="EditType" value="<%=v(request,"EditType")%>"><br>
OperatorCode <input name="OperatorCode" value="<%=v(request,"OperatorCode")%>"><br>
OrderWay <input name="OrderWay" value="<%=v(request,"OrderWay")%>"><br>
pageNo <input name="pageNo" value="<%=v(request,"pageNo")%>"><br>
rowsPerPage <input name="rowsPerPage" value="<%=v(request,"rowsPerPage")%>"><br>
StatisDateEnd <input name="StatisDateEnd" value="<%=v(request,"StatisDateEnd")%>"><br>
StatisDateStart <input name="StatisDateStart" value="<%=v(request,"StatisDateStart")%>"><br>
UnitCode <input name="UnitCode" value="<%=v(request,"UnitCode")%>"><br>
UserType <input name="UserType" value="<%=v(request,"UserType")%>"><br>
VisaStatus[] <input name="VisaStatus" value="<%=v(request,"VisaStatus")%>"><br>
<input type="submit" value="submit"></form></details>
<details><summary>cancel ledger</summary><form method="post" action="<%=ctx%>/visa/UIVsMarkCancelQuery.do"><b>UIVsMarkCancelQuery</b>
ComRange <input name="ComRange" value="<%=v(request,"ComRange")%>"><br>
conditions <input name="conditions" value="<%=v(request,"conditions")%>"><br>
EditType <input name="EditType" value="<%=v(request,"EditType")%>"><br>
OperatorCode <input name="OperatorCode" value="<%=v(request,"OperatorCode")%>"><br>
OrderWay <input name="OrderWay" value="<%=v(request,"OrderWay")%>"><br>
pageNo <input name="pageNo" value="<%=v(request,"pageNo")%>"><br>
rowsPerPage <input name="rowsPerPage" value="<%=v(request,"rowsPerPage")%>"><br>
StatisDateEnd <input name="StatisDateEnd" value="<%=v(request,"StatisDateEnd")%>"><br>
StatisDateStart <input name="StatisDateStart" value="<%=v(request,"StatisDateStart")%>"><br>
UserType <input name="UserType" value="<%=v(request,"UserType")%>"><br>
VisaStatus[] <input name="VisaStatus" value="<%=v(request,"VisaStatus")%>"><br>
<input type="submit" value="submit"></form></details>
<details><summary>in/out ledger</summary><form method="post" action="<%=ctx%>/visa/UIVsOutInStorageQuery.do"><b>UIVsOutInStorageQuery</b>
ComRange <input name="ComRange" value="<%=v(request,"ComRange")%>"><br>
EditType <input name="EditType" value="<%=v(request,"EditType")%>"><br>
pageNo <input name="pageNo" value="<%=v(request,"pageNo")%>"><br>
rowsPerPage <input name="rowsPerPage" value="<%=v(request,"rowsPerPage")%>"><br>
StatisDateEnd <input name="StatisDateEnd" value="<%=v(request,"StatisDateEnd")%>"><br>
StatisDateStart <input name="StatisDateStart" value="<%=v(request,"StatisDateStart")%>"><br>
UnitCode <input name="UnitCode" value="<%=v(request,"UnitCode")%>"><br>
VisaCode <input name="VisaCode" value="<%=v(request,"VisaCode")%>"><br>
VisaKind <input name="VisaKind" value="<%=v(request,"VisaKind")%>"><br>
<input type="submit" value="submit"></form></details>
<details><summary>returns ledger</summary><form method="post" action="<%=ctx%>/visa/UIVsReturnQuery.do"><b>UIVsReturnQuery</b>
AccepterCode <input name="AccepterCode" value="<%=v(request,"AccepterCode")%>"><br>
ComRange <input name="ComRange" value="<%=v(request,"ComRange")%>"><br>
EditType <input name="EditType" value="<%=v(request,"EditType")%>"><br>
pageNo <input name="pageNo" value="<%=v(request,"pageNo")%>"><br>
rowsPerPage <input name="rowsPerPage" value="<%=v(request,"rowsPerPage")%>"><br>
StatisDateEnd <input name="StatisDateEnd" value="<%=v(request,"StatisDateEnd")%>"><br>
StatisDateStart <input name="StatisDateStart" value="<%=v(request,"StatisDateStart")%>"><br>
UnitCode <input name="UnitCode" value="<%=v(request,"UnitCode")%>"><br>
VisaCode <input name="VisaCode" value="<%=v(request,"VisaCode")%>"><br>
VisaKind <input name="VisaKind" value="<%=v(request,"VisaKind")%>"><br>
<input type="submit" value="submit"></form></details>
<details><summary>summary by institution</summary><form method="post" action="<%=ctx%>/visa/UIProvideStorageQueryCollectByInstitution.do"><b>UIProvideStorageQueryCollectByInstitution</b>
<input type="hidden" name="EditType" value="prepareQuery">
ComRange <input name="ComRange" value="<%=v(request,"ComRange")%>"><br>
EndDate <input name="EndDate" value="<%=v(request,"EndDate")%>"><br>
pageNo <input name="pageNo" value="<%=v(request,"pageNo")%>"><br>
rowsPerPage <input name="rowsPerPage" value="<%=v(request,"rowsPerPage")%>"><br>
StartDate <input name="StartDate" value="<%=v(request,"StartDate")%>"><br>
strComName <input name="strComName" value="<%=v(request,"strComName")%>"><br>
UserCode <input name="UserCode" value="<%=v(request,"UserCode")%>"><br>
<input type="submit" value="submit"></form></details>
<details><summary>summary by type</summary><form method="post" action="<%=ctx%>/visa/UIProvideStorageQueryCollectByVisaCode.do"><b>UIProvideStorageQueryCollectByVisaCode</b>
<input type="hidden" name="EditType" value="prepareQuery">
ComCode <input name="ComCode" value="<%=v(request,"ComCode")%>"><br>
ComName <input name="ComName" value="<%=v(request,"ComName")%>"><br>
EndDate <input name="EndDate" value="<%=v(request,"EndDate")%>"><br>
pageNo <input name="pageNo" value="<%=v(request,"pageNo")%>"><br>
rowsPerPage <input name="rowsPerPage" value="<%=v(request,"rowsPerPage")%>"><br>
StartDate <input name="StartDate" value="<%=v(request,"StartDate")%>"><br>
VisaCode <input name="VisaCode" value="<%=v(request,"VisaCode")%>"><br>
VisaName <input name="VisaName" value="<%=v(request,"VisaName")%>"><br>
<input type="submit" value="submit"></form></details>
<details><summary>detail by institution</summary><form method="post" action="<%=ctx%>/visa/UIProvideStorageQueryDetailByInstitution.do"><b>UIProvideStorageQueryDetailByInstitution</b>
<input type="hidden" name="EditType" value="prepareQuery">
ComRange <input name="ComRange" value="<%=v(request,"ComRange")%>"><br>
conditions <input name="conditions" value="<%=v(request,"conditions")%>"><br>
EndDate <input name="EndDate" value="<%=v(request,"EndDate")%>"><br>
pageNo <input name="pageNo" value="<%=v(request,"pageNo")%>"><br>
rowsPerPage <input name="rowsPerPage" value="<%=v(request,"rowsPerPage")%>"><br>
StartDate <input name="StartDate" value="<%=v(request,"StartDate")%>"><br>
strComName <input name="strComName" value="<%=v(request,"strComName")%>"><br>
UserCode <input name="UserCode" value="<%=v(request,"UserCode")%>"><br>
visaName <input name="visaName" value="<%=v(request,"visaName")%>"><br>
<input type="submit" value="submit"></form></details>
<details><summary>detail by type</summary><form method="post" action="<%=ctx%>/visa/UIProvideStorageQueryDetailByVisaCode.do"><b>UIProvideStorageQueryDetailByVisaCode</b>
<input type="hidden" name="EditType" value="prepareQuery">
ComCode <input name="ComCode" value="<%=v(request,"ComCode")%>"><br>
comName <input name="comName" value="<%=v(request,"comName")%>"><br>
conditions <input name="conditions" value="<%=v(request,"conditions")%>"><br>
EndDate <input name="EndDate" value="<%=v(request,"EndDate")%>"><br>
pageNo <input name="pageNo" value="<%=v(request,"pageNo")%>"><br>
rowsPerPage <input name="rowsPerPage" value="<%=v(request,"rowsPerPage")%>"><br>
StartDate <input name="StartDate" value="<%=v(request,"StartDate")%>"><br>
VisaCode <input name="VisaCode" value="<%=v(request,"VisaCode")%>"><br>
visaCode <input name="visaCode" value="<%=v(request,"visaCode")%>"><br>
VisaName <input name="VisaName" value="<%=v(request,"VisaName")%>"><br>
visaName <input name="visaName" value="<%=v(request,"visaName")%>"><br>
<input type="submit" value="submit"></form></details>
<details><summary>inventory by institution</summary><form method="post" action="<%=ctx%>/visa/UIVisaInventoryQueryByInstitution.do"><b>UIVisaInventoryQueryByInstitution</b>
<input type="hidden" name="EditType" value="prepareQuery">
comCode <input name="comCode" value="<%=v(request,"comCode")%>"><br>
comName <input name="comName" value="<%=v(request,"comName")%>"><br>
endDate <input name="endDate" value="<%=v(request,"endDate")%>"><br>
pageNo <input name="pageNo" value="<%=v(request,"pageNo")%>"><br>
params <input name="params" value="<%=v(request,"params")%>"><br>
rowsPerPage <input name="rowsPerPage" value="<%=v(request,"rowsPerPage")%>"><br>
UserCode <input name="UserCode" value="<%=v(request,"UserCode")%>"><br>
UserName <input name="UserName" value="<%=v(request,"UserName")%>"><br>
VisaCode <input name="VisaCode" value="<%=v(request,"VisaCode")%>"><br>
VisaName <input name="VisaName" value="<%=v(request,"VisaName")%>"><br>
<input type="submit" value="submit"></form></details>
<details><summary>un-filed stubs by institution</summary><form method="post" action="<%=ctx%>/visa/UINoDossierQueryByInstitution.do"><b>UINoDossierQueryByInstitution</b>
<input type="hidden" name="EditType" value="prepareQuery">
comCode <input name="comCode" value="<%=v(request,"comCode")%>"><br>
comName <input name="comName" value="<%=v(request,"comName")%>"><br>
endDate <input name="endDate" value="<%=v(request,"endDate")%>"><br>
pageNo <input name="pageNo" value="<%=v(request,"pageNo")%>"><br>
params <input name="params" value="<%=v(request,"params")%>"><br>
rowsPerPage <input name="rowsPerPage" value="<%=v(request,"rowsPerPage")%>"><br>
UserCode <input name="UserCode" value="<%=v(request,"UserCode")%>"><br>
UserName <input name="UserName" value="<%=v(request,"UserName")%>"><br>
VisaCode <input name="VisaCode" value="<%=v(request,"VisaCode")%>"><br>
VisaName <input name="VisaName" value="<%=v(request,"VisaName")%>"><br>
<input type="submit" value="submit"></form></details>
<details><summary>un-filed stubs detail</summary><form method="post" action="<%=ctx%>/visa/UINoDossierQueryDetailByInstitution.do"><b>UINoDossierQueryDetailByInstitution</b>
<input type="hidden" name="EditType" value="prepareQuery">
comCode <input name="comCode" value="<%=v(request,"comCode")%>"><br>
comName <input name="comName" value="<%=v(request,"comName")%>"><br>
endDate <input name="endDate" value="<%=v(request,"endDate")%>"><br>
pageNo <input name="pageNo" value="<%=v(request,"pageNo")%>"><br>
params <input name="params" value="<%=v(request,"params")%>"><br>
rowsPerPage <input name="rowsPerPage" value="<%=v(request,"rowsPerPage")%>"><br>
UserCode <input name="UserCode" value="<%=v(request,"UserCode")%>"><br>
UserName <input name="UserName" value="<%=v(request,"UserName")%>"><br>
VisaCode <input name="VisaCode" value="<%=v(request,"VisaCode")%>"><br>
VisaName <input name="VisaName" value="<%=v(request,"VisaName")%>"><br>
<input type="submit" value="submit"></form></details>
<details><summary>stub-filing report</summary><form method="post" action="<%=ctx%>/visa/UIDossierListReportQuery.do"><b>UIDossierListReportQuery</b>
<input type="hidden" name="EditType" value="prepareQuery">
ComRange <input name="ComRange" value="<%=v(request,"ComRange")%>"><br>
InputDate <input name="InputDate" value="<%=v(request,"InputDate")%>"><br>
pageNo <input name="pageNo" value="<%=v(request,"pageNo")%>"><br>
rowsPerPage <input name="rowsPerPage" value="<%=v(request,"rowsPerPage")%>"><br>
strComCode <input name="strComCode" value="<%=v(request,"strComCode")%>"><br>
strComName <input name="strComName" value="<%=v(request,"strComName")%>"><br>
strConditionComCode <input name="strConditionComCode" value="<%=v(request,"strConditionComCode")%>"><br>
UserCode <input name="UserCode" value="<%=v(request,"UserCode")%>"><br>
UserName <input name="UserName" value="<%=v(request,"UserName")%>"><br>
<input type="submit" value="submit"></form></details>
<%@ include file="/visa/common/show.jspf" %>
