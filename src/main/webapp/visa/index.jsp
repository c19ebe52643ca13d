<%@ include file="/visa/common/top.jspf" %>
<h2>documents and invoices</h2>
<p><a href="<%=ctx%>/visa/UIUpdatePwd.do?EditType=input">change password</a></p>
<details><summary>change password</summary><form method="post" action="<%=ctx%>/visa/UIUpdatePwd.do"><b>UIUpdatePwd</b>
<input type="hidden" name="EditType" value="input">
oldPassword <input name="oldPassword" value=""><br>
retypeNewPassword <input name="retypeNewPassword" value=""><br>
<input type="submit" value="submit"></form></details>
<details><summary>document types: new</summary><form method="post" action="<%=ctx%>/visa/UIVsCodeIni.do"><b>UIVsCodeIni</b>
<input type="hidden" name="EditType" value="inputNew">
visaCode <input name="visaCode" value=""><br>
<input type="submit" value="submit"></form></details>
<details><summary>document types: show</summary><form method="post" action="<%=ctx%>/visa/UIVsCodeQuery.do"><b>UIVsCodeQuery</b>
<input type="hidden" name="EditType" value="show">
<input type="hidden" name="type" value="query">
rowsPerPage <input name="rowsPerPage" value="20"><br>
ValidStatus <input name="ValidStatus" value="1"><br>
VisaCode <input name="VisaCode" value=""><br>
VisaKind <input name="VisaKind" value=""><br>
VisaName <input name="VisaName" value=""><br>
<input type="submit" value="submit"></form></details>
<details><summary>document types: change</summary><form method="post" action="<%=ctx%>/visa/UIVsCodeQuery.do"><b>UIVsCodeQuery</b>
<input type="hidden" name="EditType" value="update">
<input type="hidden" name="type" value="query">
rowsPerPage <input name="rowsPerPage" value="20"><br>
ValidStatus <input name="ValidStatus" value="1"><br>
VisaCode <input name="VisaCode" value=""><br>
VisaKind <input name="VisaKind" value=""><br>
VisaName <input name="VisaName" value=""><br>
<input type="submit" value="submit"></form></details>
<details><summary>document types: delete</summary><form method="post" action="<%=ctx%>/visa/UIVsCodeQuery.do"><b>UIVsCodeQuery</b>
<input type="hidden" name="EditType" value="delete">
<input type="hidden" name="type" value="query">
rowsPerPage <input name="rowsPerPage" value="20"><br>
ValidStatus <input name="ValidStatus" value="1"><br>
VisaCode <input name="VisaCode" value=""><br>
VisaKind <input name="VisaKind" value=""><br>
VisaName <input name="VisaName" value=""><br>
<input type="submit" value="submit"></form></details>
<details><summary>document types: write off</summary><form method="post" action="<%=ctx%>/visa/UIVsCodeQuery.do"><b>UIVsCodeQuery</b>
<input type="hidden" name="EditType" value="writeOff">
<input type="hidden" name="type" value="query">
<input type="hidden" name="ValidStatus" value="1">
rowsPerPage <input name="rowsPerPage" value="20"><br>
VisaCode <input name="VisaCode" value=""><br>
VisaKind <input name="VisaKind" value=""><br>
VisaName <input name="VisaName" value=""><br>
<input type="submit" value="submit"></form></details>
<details><summary>type to company</summary><form method="post" action="<%=ctx%>/visa/UIVsComConfig.do"><b>UIVsComConfig</b>
<input type="hidden" name="UIAction" value="input">
<input type="submit" value="type to company: new"></form>
<form method="post" action="<%=ctx%>/visa/UIVsComConfig.do"><b>UIVsComConfig</b>
<input type="hidden" name="UIAction" value="conditions">
comCode <input name="comCode" value=""><br>
rowsPerPage <input name="rowsPerPage" value="20"><br>
visaCode <input name="visaCode" value=""><br>
<input type="submit" value="type to company: list"></form></details>
<details><summary>type to business</summary><form method="post" action="<%=ctx%>/visa/UIVsBusinessConfig.do"><b>UIVsBusinessConfig</b>
<input type="hidden" name="UIAction" value="input">
<input type="submit" value="type to business: new"></form>
<form method="post" action="<%=ctx%>/visa/UIVsBusinessConfig.do"><b>UIVsBusinessConfig</b>
<input type="hidden" name="UIAction" value="conditions">
certiType <input name="certiType" value=""><br>
comCode <input name="comCode" value=""><br>
rationType <input name="rationType" value=""><br>
riskCode <input name="riskCode" value=""><br>
rowsPerPage <input name="rowsPerPage" value="20"><br>
<input type="submit" value="type to business: list"></form></details>
<details><summary>management levels</summary><form method="post" action="<%=ctx%>/visa/UILevelSetBeforeInput.do"><b>UILevelSetBeforeInput</b>
<input type="submit" value="submit"></form></details>
<details><summary>issue limits</summary><form method="post" action="<%=ctx%>/visa/UIVsLimit.do"><b>UIVsLimit</b>
<input type="hidden" name="UIAction" value="input">
<input type="submit" value="issue limits: new"></form>
<form method="post" action="<%=ctx%>/visa/UIVsLimit.do"><b>UIVsLimit</b>
<input type="hidden" name="UIAction" value="conditions">
rowsPerPage <input name="rowsPerPage" value="20"><br>
userCode <input name="userCode" value=""><br>
userName <input name="userName" value=""><br>
userType <input name="userType" value="1"><br>
visaCode <input name="visaCode" value=""><br>
<input type="submit" value="issue limits: list"></form></details>
<details><summary>printing houses</summary><form method="post" action="<%=ctx%>/visa/UIVsPrintery.do"><b>UIVsPrintery</b>
<input type="hidden" name="UIAction" value="input">
<input type="submit" value="printing houses: new"></form>
<form method="post" action="<%=ctx%>/visa/UIVsPrintery.do"><b>UIVsPrintery</b>
<input type="hidden" name="UIAction" value="findconditions">
printerycode <input name="printerycode" value=""><br>
printeryname <input name="printeryname" value=""><br>
rowsPerPage <input name="rowsPerPage" value="20"><br>
validstatus <input name="validstatus" value="1"><br>
<input type="submit" value="printing houses: list"></form></details>
<details><summary>code tables</summary><form method="post" action="<%=ctx%>/visa/UIPrpDcode.do"><b>UIPrpDcode</b>
<input type="hidden" name="method" value="query">
prpDcodeCodeCName <input name="prpDcodeCodeCName" value=""><br>
prpDcodeCodeCode <input name="prpDcodeCodeCode" value=""><br>
prpDcodeCodeEName <input name="prpDcodeCodeEName" value=""><br>
prpDcodeCodeType <input name="prpDcodeCodeType" value=""><br>
prpDcodeFlag <input name="prpDcodeFlag" value=""><br>
prpDcodeNewCodeCode <input name="prpDcodeNewCodeCode" value=""><br>
prpDcodeValidStatus <input name="prpDcodeValidStatus" value=""><br>
<input type="submit" value="submit"></form></details>
<details><summary>invoice locks</summary><form method="post" action="<%=ctx%>/visa/PrpJinvoiceLocked.do"><b>PrpJinvoiceLocked</b>
<input type="hidden" name="method" value="prepareInsert">
<input type="submit" value="submit"></form></details>
<details><summary>payment settings</summary><form method="post" action="<%=ctx%>/visa/PrpJpaymentSet.do"><b>PrpJpaymentSet</b>
<input type="hidden" name="method" value="prepareQuery">
prpDcodeCodeType <input name="prpDcodeCodeType" value=""><br>
<input type="submit" value="submit"></form></details>
<details><summary>stock-in</summary><form method="post" action="<%=ctx%>/visa/UIVsStorageIni.do"><b>UIVsStorageIni</b>
<input type="hidden" name="EditType" value="input">
pressBatchNo <input name="pressBatchNo" value=""><br>
<input type="submit" value="submit"></form></details>
<details><summary>stock: show</summary><form method="post" action="<%=ctx%>/visa/UIVsStorageQuery.do"><b>UIVsStorageQuery</b>
<input type="hidden" name="EditType" value="show">
<input type="hidden" name="type" value="">
ApplyComCode <input name="ApplyComCode" value=""><br>
InvoiceNo <input name="InvoiceNo" value=""><br>
PressBatchNo <input name="PressBatchNo" value=""><br>
rowsPerPage <input name="rowsPerPage" value="20"><br>
VisaCode <input name="VisaCode" value=""><br>
VisaKind <input name="VisaKind" value=""><br>
vsEndStorageInputDate <input name="vsEndStorageInputDate" value=""><br>
vsStartStorageInputDate <input name="vsStartStorageInputDate" value=""><br>
vsStorageEndSerialNo <input name="vsStorageEndSerialNo" value=""><br>
vsStorageStartSerialNo <input name="vsStorageStartSerialNo" value=""><br>
<input type="submit" value="submit"></form></details>
<details><summary>stock: change</summary><form method="post" action="<%=ctx%>/visa/UIVsStorageQuery.do"><b>UIVsStorageQuery</b>
<input type="hidden" name="EditType" value="update">
<input type="hidden" name="type" value="">
ApplyComCode <input name="ApplyComCode" value=""><br>
InvoiceNo <input name="InvoiceNo" value=""><br>
PressBatchNo <input name="PressBatchNo" value=""><br>
rowsPerPage <input name="rowsPerPage" value="20"><br>
VisaCode <input name="VisaCode" value=""><br>
VisaKind <input name="VisaKind" value=""><br>
vsEndStorageInputDate <input name="vsEndStorageInputDate" value=""><br>
vsStartStorageInputDate <input name="vsStartStorageInputDate" value=""><br>
vsStorageEndSerialNo <input name="vsStorageEndSerialNo" value=""><br>
vsStorageStartSerialNo <input name="vsStorageStartSerialNo" value=""><br>
<input type="submit" value="submit"></form></details>
<details><summary>stock: delete</summary><form method="post" action="<%=ctx%>/visa/UIVsStorageQuery.do"><b>UIVsStorageQuery</b>
<input type="hidden" name="EditType" value="delete">
<input type="hidden" name="type" value="">
ApplyComCode <input name="ApplyComCode" value=""><br>
InvoiceNo <input name="InvoiceNo" value=""><br>
PressBatchNo <input name="PressBatchNo" value=""><br>
rowsPerPage <input name="rowsPerPage" value="20"><br>
VisaCode <input name="VisaCode" value=""><br>
VisaKind <input name="VisaKind" value=""><br>
vsEndStorageInputDate <input name="vsEndStorageInputDate" value=""><br>
vsStartStorageInputDate <input name="vsStartStorageInputDate" value=""><br>
vsStorageEndSerialNo <input name="vsStorageEndSerialNo" value=""><br>
vsStorageStartSerialNo <input name="vsStorageStartSerialNo" value=""><br>
<input type="submit" value="submit"></form></details>
<details><summary>stock: approve</summary><form method="post" action="<%=ctx%>/visa/UIVsStorageQuery.do"><b>UIVsStorageQuery</b>
<input type="hidden" name="EditType" value="approve">
<input type="hidden" name="type" value="">
ApplyComCode <input name="ApplyComCode" value=""><br>
InvoiceNo <input name="InvoiceNo" value=""><br>
PressBatchNo <input name="PressBatchNo" value=""><br>
rowsPerPage <input name="rowsPerPage" value="20"><br>
VisaCode <input name="VisaCode" value=""><br>
VisaKind <input name="VisaKind" value=""><br>
vsEndStorageInputDate <input name="vsEndStorageInputDate" value=""><br>
vsStartStorageInputDate <input name="vsStartStorageInputDate" value=""><br>
vsStorageEndSerialNo <input name="vsStorageEndSerialNo" value=""><br>
vsStorageStartSerialNo <input name="vsStorageStartSerialNo" value=""><br>
<input type="submit" value="submit"></form></details>
<details><summary>send stock to a branch</summary><form method="post" action="<%=ctx%>/visa/UICommonInput.do"><b>UICommonInput</b>
<input type="hidden" name="UIAction" value="StorageSend">
<input type="submit" value="submit"></form></details>
<details><summary>return stock</summary><form method="post" action="<%=ctx%>/visa/UICommonInput.do"><b>UICommonInput</b>
<input type="hidden" name="UIAction" value="StorageReturn">
<input type="submit" value="submit"></form></details>
<details><summary>draw request</summary><form method="post" action="<%=ctx%>/visa/UIVsDrawBeforeInput.do"><b>UIVsDrawBeforeInput</b>
<input type="hidden" name="vsDrawVisaCode" value="">vsDrawVisaCode <input name="vsDrawVisaCode" value=""><br>
<input type="submit" value="submit"></form></details>
<details><summary>draw requests: query</summary><form method="post" action="<%=ctx%>/visa/UIVsDrawQuery.do"><b>UIVsDrawQuery</b>
<input type="hidden" name="Type" value="input">
vsDrawAccepterCode <input name="vsDrawAccepterCode" value=""><br>
vsDrawApproverCode <input name="vsDrawApproverCode" value=""><br>
vsDrawDrawID <input name="vsDrawDrawID" value=""><br>
vsDrawHandlerCode <input name="vsDrawHandlerCode" value=""><br>
vsDrawInputDate <input name="vsDrawInputDate" value=""><br>
vsDrawOperateDate <input name="vsDrawOperateDate" value=""><br>
vsDrawOperatorCode <input name="vsDrawOperatorCode" value=""><br>
vsDrawProviderCode <input name="vsDrawProviderCode" value=""><br>
vsDrawQuantity <input name="vsDrawQuantity" value=""><br>
rowsPerPage <input name="rowsPerPage" value="20"><br>
vsDrawVisaCode <input name="vsDrawVisaCode" value=""><br>
vsDrawVisaKind <input name="vsDrawVisaKind" value=""><br>
vsDrawAccepterType <input name="vsDrawAccepterType" value="2"><br>
vsDrawOperateStatus <input name="vsDrawOperateStatus" value="2"><br>
vsDrawProviderType <input name="vsDrawProviderType" value="2"><br>
<input type="submit" value="submit"></form></details>
<details><summary>draw requests: print list</summary><form method="post" action="<%=ctx%>/visa/UIVsDrawQuery.do"><b>UIVsDrawQuery</b>
<input type="hidden" name="Type" value="print">
<input type="submit" value="submit"></form></details>
<details><summary>unnumbered draw request</summary><form method="post" action="<%=ctx%>/visa/UINoMarkDrawBeforeInput.do"><b>UINoMarkDrawBeforeInput</b>
<input type="hidden" name="vsDrawVisaCode" value="">vsDrawVisaCode <input name="vsDrawVisaCode" value=""><br>
<input type="submit" value="submit"></form></details>
<details><summary>unnumbered draw requests: query</summary><form method="post" action="<%=ctx%>/visa/UINoMarkDrawQuery.do"><b>UINoMarkDrawQuery</b>
<input type="hidden" name="Type" value="input">
vsDrawAccepterCode <input name="vsDrawAccepterCode" value=""><br>
vsDrawApproverCode <input name="vsDrawApproverCode" value=""><br>
vsDrawDrawID <input name="vsDrawDrawID" value=""><br>
vsDrawHandlerCode <input name="vsDrawHandlerCode" value=""><br>
vsDrawInputDate <input name="vsDrawInputDate" value=""><br>
vsDrawOperateDate <input name="vsDrawOperateDate" value=""><br>
vsDrawOperatorCode <input name="vsDrawOperatorCode" value=""><br>
vsDrawProviderCode <input name="vsDrawProviderCode" value=""><br>
vsDrawQuantity <input name="vsDrawQuantity" value=""><br>
rowsPerPage <input name="rowsPerPage" value="20"><br>
vsDrawVisaCode <input name="vsDrawVisaCode" value=""><br>
vsDrawVisaKind <input name="vsDrawVisaKind" value=""><br>
vsDrawAccepterType <input name="vsDrawAccepterType" value="2"><br>
vsDrawOperateStatus <input name="vsDrawOperateStatus" value="2"><br>
vsDrawProviderType <input name="vsDrawProviderType" value="2"><br>
<input type="submit" value="submit"></form></details>
<details><summary>printing order</summary><form method="post" action="<%=ctx%>/visa/UIVsDrawBeforeInput.do"><b>UIVsDrawBeforeInput</b>
<input type="hidden" name="EditType" value="new">
<input type="hidden" name="vsDrawVisaCode" value="">vsDrawVisaCode <input name="vsDrawVisaCode" value=""><br>
<input type="submit" value="submit"></form></details>
<details><summary>printing orders: submit</summary><form method="post" action="<%=ctx%>/visa/UIVsDrawPrintQuery.do"><b>UIVsDrawPrintQuery</b>
<input type="hidden" name="EditType" value="submitquery">
vsDrawAccepterCode <input name="vsDrawAccepterCode" value=""><br>
vsDrawApproverCode <input name="vsDrawApproverCode" value=""><br>
vsDrawDrawID <input name="vsDrawDrawID" value=""><br>
vsDrawHandlerCode <input name="vsDrawHandlerCode" value=""><br>
vsDrawInputDate <input name="vsDrawInputDate" value=""><br>
vsDrawOperateDate <input name="vsDrawOperateDate" value=""><br>
vsDrawOperatorCode <input name="vsDrawOperatorCode" value=""><br>
vsDrawProviderCode <input name="vsDrawProviderCode" value=""><br>
vsDrawQuantity <input name="vsDrawQuantity" value=""><br>
vsDrawVisaCode <input name="vsDrawVisaCode" value=""><br>
vsDrawVisaKind <input name="vsDrawVisaKind" value=""><br>
vsDrawAccepterType <input name="vsDrawAccepterType" value="2"><br>
vsDrawOperateStatus <input name="vsDrawOperateStatus" value="8"><br>
vsDrawProviderType <input name="vsDrawProviderType" value="2"><br>
<input type="submit" value="submit"></form></details>
<details><summary>printing orders: change</summary><form method="post" action="<%=ctx%>/visa/UIVsDrawPrintQuery.do"><b>UIVsDrawPrintQuery</b>
<input type="hidden" name="EditType" value="updatequery">
vsDrawAccepterCode <input name="vsDrawAccepterCode" value=""><br>
vsDrawApproverCode <input name="vsDrawApproverCode" value=""><br>
vsDrawDrawID <input name="vsDrawDrawID" value=""><br>
vsDrawHandlerCode <input name="vsDrawHandlerCode" value=""><br>
vsDrawInputDate <input name="vsDrawInputDate" value=""><br>
vsDrawOperateDate <input name="vsDrawOperateDate" value=""><br>
vsDrawOperatorCode <input name="vsDrawOperatorCode" value=""><br>
vsDrawProviderCode <input name="vsDrawProviderCode" value=""><br>
vsDrawQuantity <input name="vsDrawQuantity" value=""><br>
vsDrawVisaCode <input name="vsDrawVisaCode" value=""><br>
vsDrawVisaKind <input name="vsDrawVisaKind" value=""><br>
vsDrawAccepterType <input name="vsDrawAccepterType" value="2"><br>
vsDrawOperateStatus <input name="vsDrawOperateStatus" value="8"><br>
vsDrawProviderType <input name="vsDrawProviderType" value="2"><br>
<input type="submit" value="submit"></form></details>
<details><summary>printing orders: delete</summary><form method="post" action="<%=ctx%>/visa/UIVsDrawPrintQuery.do"><b>UIVsDrawPrintQuery</b>
<input type="hidden" name="EditType" value="deletequery">
vsDrawAccepterCode <input name="vsDrawAccepterCode" value=""><br>
vsDrawApproverCode <input name="vsDrawApproverCode" value=""><br>
vsDrawDrawID <input name="vsDrawDrawID" value=""><br>
vsDrawHandlerCode <input name="vsDrawHandlerCode" value=""><br>
vsDrawInputDate <input name="vsDrawInputDate" value=""><br>
vsDrawOperateDate <input name="vsDrawOperateDate" value=""><br>
vsDrawOperatorCode <input name="vsDrawOperatorCode" value=""><br>
vsDrawProviderCode <input name="vsDrawProviderCode" value=""><br>
vsDrawQuantity <input name="vsDrawQuantity" value=""><br>
vsDrawVisaCode <input name="vsDrawVisaCode" value=""><br>
vsDrawVisaKind <input name="vsDrawVisaKind" value=""><br>
vsDrawAccepterType <input name="vsDrawAccepterType" value="2"><br>
vsDrawOperateStatus <input name="vsDrawOperateStatus" value="8"><br>
vsDrawProviderType <input name="vsDrawProviderType" value="2"><br>
<input type="submit" value="submit"></form></details>
<details><summary>printing orders: show</summary><form method="post" action="<%=ctx%>/visa/UIVsDrawPrintQuery.do"><b>UIVsDrawPrintQuery</b>
<input type="hidden" name="EditType" value="showquery">
vsDrawAccepterCode <input name="vsDrawAccepterCode" value=""><br>
vsDrawApproverCode <input name="vsDrawApproverCode" value=""><br>
vsDrawDrawID <input name="vsDrawDrawID" value=""><br>
vsDrawHandlerCode <input name="vsDrawHandlerCode" value=""><br>
vsDrawInputDate <input name="vsDrawInputDate" value=""><br>
vsDrawOperateDate <input name="vsDrawOperateDate" value=""><br>
vsDrawOperatorCode <input name="vsDrawOperatorCode" value=""><br>
vsDrawProviderCode <input name="vsDrawProviderCode" value=""><br>
vsDrawQuantity <input name="vsDrawQuantity" value=""><br>
vsDrawVisaCode <input name="vsDrawVisaCode" value=""><br>
vsDrawVisaKind <input name="vsDrawVisaKind" value=""><br>
vsDrawAccepterType <input name="vsDrawAccepterType" value="2"><br>
vsDrawOperateStatus <input name="vsDrawOperateStatus" value="8"><br>
vsDrawProviderType <input name="vsDrawProviderType" value="2"><br>
<input type="submit" value="submit"></form></details>
<details><summary>printing orders: approve</summary><form method="post" action="<%=ctx%>/visa/UIVsDrawPrintQuery.do"><b>UIVsDrawPrintQuery</b>
<input type="hidden" name="EditType" value="approvequery">
vsDrawAccepterCode <input name="vsDrawAccepterCode" value=""><br>
vsDrawApproverCode <input name="vsDrawApproverCode" value=""><br>
vsDrawDrawID <input name="vsDrawDrawID" value=""><br>
vsDrawHandlerCode <input name="vsDrawHandlerCode" value=""><br>
vsDrawInputDate <input name="vsDrawInputDate" value=""><br>
vsDrawOperateDate <input name="vsDrawOperateDate" value=""><br>
vsDrawOperatorCode <input name="vsDrawOperatorCode" value=""><br>
vsDrawProviderCode <input name="vsDrawProviderCode" value=""><br>
vsDrawQuantity <input name="vsDrawQuantity" value=""><br>
vsDrawVisaCode <input name="vsDrawVisaCode" value=""><br>
vsDrawVisaKind <input name="vsDrawVisaKind" value=""><br>
vsDrawAccepterType <input name="vsDrawAccepterType" value="2"><br>
<input type="hidden" name="vsDrawOperateStatus" value="2">
vsDrawProviderType <input name="vsDrawProviderType" value="2"><br>
<input type="submit" value="submit"></form></details>
<details><summary>printing orders: collect</summary><form method="post" action="<%=ctx%>/visa/UIVsDrawPrintQuery.do"><b>UIVsDrawPrintQuery</b>
<input type="hidden" name="EditType" value="collectquery">
vsDrawAccepterCode <input name="vsDrawAccepterCode" value=""><br>
vsDrawApproverCode <input name="vsDrawApproverCode" value=""><br>
vsDrawDrawID <input name="vsDrawDrawID" value=""><br>
vsDrawHandlerCode <input name="vsDrawHandlerCode" value=""><br>
vsDrawInputDate <input name="vsDrawInputDate" value=""><br>
vsDrawOperateDate <input name="vsDrawOperateDate" value=""><br>
vsDrawOperatorCode <input name="vsDrawOperatorCode" value=""><br>
vsDrawProviderCode <input name="vsDrawProviderCode" value=""><br>
vsDrawQuantity <input name="vsDrawQuantity" value=""><br>
vsDrawVisaCode <input name="vsDrawVisaCode" value=""><br>
vsDrawVisaKind <input name="vsDrawVisaKind" value=""><br>
vsDrawAccepterType <input name="vsDrawAccepterType" value="2"><br>
<input type="hidden" name="vsDrawOperateStatus" value="3">
vsDrawProviderType <input name="vsDrawProviderType" value="2"><br>
<input type="submit" value="submit"></form></details>
<details><summary>printing orders: collected, submit</summary><form method="post" action="<%=ctx%>/visa/UIVsDrawPrintQuery.do"><b>UIVsDrawPrintQuery</b>
<input type="hidden" name="EditType" value="collectsubmitquery">
vsDrawAccepterCode <input name="vsDrawAccepterCode" value=""><br>
vsDrawApproverCode <input name="vsDrawApproverCode" value=""><br>
vsDrawDrawID <input name="vsDrawDrawID" value=""><br>
vsDrawHandlerCode <input name="vsDrawHandlerCode" value=""><br>
vsDrawInputDate <input name="vsDrawInputDate" value=""><br>
vsDrawOperateDate <input name="vsDrawOperateDate" value=""><br>
vsDrawOperatorCode <input name="vsDrawOperatorCode" value=""><br>
vsDrawProviderCode <input name="vsDrawProviderCode" value=""><br>
vsDrawQuantity <input name="vsDrawQuantity" value=""><br>
vsDrawVisaCode <input name="vsDrawVisaCode" value=""><br>
vsDrawVisaKind <input name="vsDrawVisaKind" value=""><br>
vsDrawAccepterType <input name="vsDrawAccepterType" value="2"><br>
vsDrawOperateStatus <input name="vsDrawOperateStatus" value="8"><br>
vsDrawProviderType <input name="vsDrawProviderType" value="2"><br>
<input type="submit" value="submit"></form></details>
<details><summary>printing orders: collected, cancel</summary><form method="post" action="<%=ctx%>/visa/UIVsDrawPrintQuery.do"><b>UIVsDrawPrintQuery</b>
<input type="hidden" name="EditType" value="collectcancelquery">
vsDrawAccepterCode <input name="vsDrawAccepterCode" value=""><br>
vsDrawApproverCode <input name="vsDrawApproverCode" value=""><br>
vsDrawDrawID <input name="vsDrawDrawID" value=""><br>
vsDrawHandlerCode <input name="vsDrawHandlerCode" value=""><br>
vsDrawInputDate <input name="vsDrawInputDate" value=""><br>
vsDrawOperateDate <input name="vsDrawOperateDate" value=""><br>
vsDrawOperatorCode <input name="vsDrawOperatorCode" value=""><br>
vsDrawProviderCode <input name="vsDrawProviderCode" value=""><br>
vsDrawQuantity <input name="vsDrawQuantity" value=""><br>
vsDrawVisaCode <input name="vsDrawVisaCode" value=""><br>
vsDrawVisaKind <input name="vsDrawVisaKind" value=""><br>
vsDrawAccepterType <input name="vsDrawAccepterType" value="2"><br>
vsDrawOperateStatus <input name="vsDrawOperateStatus" value="8"><br>
vsDrawProviderType <input name="vsDrawProviderType" value="2"><br>
<input type="submit" value="submit"></form></details>
<details><summary>issue to staff</summary><form method="post" action="<%=ctx%>/visa/UIVsProvideBeforeInput.do"><b>UIVsProvideBeforeInput</b>
vsProvideDrawID <input name="vsProvideDrawID" value=""><br>
<input type="submit" value="submit"></form></details>
<details><summary>issues: query</summary><form method="post" action="<%=ctx%>/visa/UIVsProvideQuery.do"><b>UIVsProvideQuery</b>
<input type="hidden" name="Type" value="input">
vsProvideApproverCode <input name="vsProvideApproverCode" value=""><br>
vsProvideCalcUnitQuantity <input name="vsProvideCalcUnitQuantity" value=""><br>
EditType <input name="EditType" value=""><br>
vsProvideEndSerialNo <input name="vsProvideEndSerialNo" value=""><br>
vsProvideHandlerCode <input name="vsProvideHandlerCode" value=""><br>
vsStartProvideInputDate <input name="vsStartProvideInputDate" value=""><br>
<input type="hidden" name="vsStartProvideInputDateSign" value=">=">
vsEndProvideInputDate <input name="vsEndProvideInputDate" value=""><br>
<input type="hidden" name="vsEndProvideInputDateSign" value="&lt;=">
vsProvideOperateDate <input name="vsProvideOperateDate" value=""><br>
vsProvideProvideID <input name="vsProvideProvideID" value=""><br>
vsProvideProviderCode <input name="vsProvideProviderCode" value=""><br>
vsProvideQuantity <input name="vsProvideQuantity" value=""><br>
rowsPerPage <input name="rowsPerPage" value="20"><br>
vsProvideSettleAmount <input name="vsProvideSettleAmount" value=""><br>
vsProvideStartSerialNo <input name="vsProvideStartSerialNo" value=""><br>
vsProvideVisaCode <input name="vsProvideVisaCode" value=""><br>
<input type="submit" value="submit"></form></details>
<details><summary>issues: confirm receipt</summary><form method="post" action="<%=ctx%>/visa/UIVsProvideQuery.do"><b>UIVsProvideQuery</b>
<input type="hidden" name="Type" value="confirminput">
vsProvideApproverCode <input name="vsProvideApproverCode" value=""><br>
vsProvideCalcUnitQuantity <input name="vsProvideCalcUnitQuantity" value=""><br>
EditType <input name="EditType" value=""><br>
vsProvideEndSerialNo <input name="vsProvideEndSerialNo" value=""><br>
vsProvideHandlerCode <input name="vsProvideHandlerCode" value=""><br>
vsStartProvideInputDate <input name="vsStartProvideInputDate" value=""><br>
<input type="hidden" name="vsStartProvideInputDateSign" value=">=">
vsEndProvideInputDate <input name="vsEndProvideInputDate" value=""><br>
<input type="hidden" name="vsEndProvideInputDateSign" value="&lt;=">
vsProvideOperateDate <input name="vsProvideOperateDate" value=""><br>
vsProvideProvideID <input name="vsProvideProvideID" value=""><br>
vsProvideProviderCode <input name="vsProvideProviderCode" value=""><br>
vsProvideQuantity <input name="vsProvideQuantity" value=""><br>
rowsPerPage <input name="rowsPerPage" value="20"><br>
vsProvideSettleAmount <input name="vsProvideSettleAmount" value=""><br>
vsProvideStartSerialNo <input name="vsProvideStartSerialNo" value=""><br>
vsProvideVisaCode <input name="vsProvideVisaCode" value=""><br>
<input type="submit" value="submit"></form></details>
<details><summary>issues: cancel</summary><form method="post" action="<%=ctx%>/visa/UIVsProvideQuery.do"><b>UIVsProvideQuery</b>
<input type="hidden" name="Type" value="ProvideCancelInput">
vsProvideApproverCode <input name="vsProvideApproverCode" value=""><br>
vsProvideCalcUnitQuantity <input name="vsProvideCalcUnitQuantity" value=""><br>
EditType <input name="EditType" value=""><br>
vsProvideEndSerialNo <input name="vsProvideEndSerialNo" value=""><br>
vsProvideHandlerCode <input name="vsProvideHandlerCode" value=""><br>
vsStartProvideInputDate <input name="vsStartProvideInputDate" value=""><br>
<input type="hidden" name="vsStartProvideInputDateSign" value=">=">
vsEndProvideInputDate <input name="vsEndProvideInputDate" value=""><br>
<input type="hidden" name="vsEndProvideInputDateSign" value="&lt;=">
vsProvideOperateDate <input name="vsProvideOperateDate" value=""><br>
vsProvideProvideID <input name="vsProvideProvideID" value=""><br>
vsProvideProviderCode <input name="vsProvideProviderCode" value=""><br>
vsProvideQuantity <input name="vsProvideQuantity" value=""><br>
rowsPerPage <input name="rowsPerPage" value="20"><br>
vsProvideSettleAmount <input name="vsProvideSettleAmount" value=""><br>
vsProvideStartSerialNo <input name="vsProvideStartSerialNo" value=""><br>
vsProvideVisaCode <input name="vsProvideVisaCode" value=""><br>
<input type="submit" value="submit"></form></details>
<details><summary>issue to a branch</summary><form method="post" action="<%=ctx%>/visa/UIVsComProvideInput.do"><b>UIVsComProvideInput</b>
<input type="hidden" name="accepterType" value="0">
InputTime <input name="InputTime" value=""><br>
<input type="hidden" name="providerType" value="0">
settledFlag[] <input name="settledFlag" value=""><br>
vsCarryAmount <input name="vsCarryAmount" value=""><br>
vsPrintAmount <input name="vsPrintAmount" value=""><br>
vsProvideAccepterCode <input name="vsProvideAccepterCode" value=""><br>
vsProvideAccepterName <input name="vsProvideAccepterName" value=""><br>
vsProvideApproverCode <input name="vsProvideApproverCode" value=""><br>
vsProvideApproverName <input name="vsProvideApproverName" value=""><br>
vsProvideDrawID <input name="vsProvideDrawID" value=""><br>
<input type="hidden" name="vsProvideEndSerialNo" value="">vsProvideEndSerialNo <input name="vsProvideEndSerialNo" value=""><br>
vsProvideHandlerCode <input name="vsProvideHandlerCode" value=""><br>
vsProvideHandlerName <input name="vsProvideHandlerName" value=""><br>
vsProvideInputDate <input name="vsProvideInputDate" value=""><br>
vsProvideOperateDate <input name="vsProvideOperateDate" value=""><br>
<input type="hidden" name="vsProvideOperateExplain" value="">vsProvideOperateExplain <input name="vsProvideOperateExplain" value=""><br>
vsProvideOperatorCode <input name="vsProvideOperatorCode" value=""><br>
vsProvideProviderCode <input name="vsProvideProviderCode" value=""><br>
vsProvideProviderName <input name="vsProvideProviderName" value=""><br>
<input type="hidden" name="vsProvideQuantity" value="">vsProvideQuantity <input name="vsProvideQuantity" value=""><br>
<input type="hidden" name="vsProvideSettleAmount" value="">vsProvideSettleAmount <input name="vsProvideSettleAmount" value=""><br>
<input type="hidden" name="vsProvideStartSerialNo" value="">vsProvideStartSerialNo <input name="vsProvideStartSerialNo" value=""><br>
<input type="hidden" name="vsProvideVisaCode" value="">vsProvideVisaCode <input name="vsProvideVisaCode" value=""><br>
<input type="hidden" name="vsProvideVisaKind" value="F">
<input type="hidden" name="vsProvideVisaName" value="">vsProvideVisaName <input name="vsProvideVisaName" value=""><br>
<input type="submit" value="submit"></form></details>
<details><summary>issue unnumbered to a branch</summary><form method="post" action="<%=ctx%>/visa/UINoMarkComProvideInput.do"><b>UINoMarkComProvideInput</b>
<input type="hidden" name="accepterType" value="0">
InputTime <input name="InputTime" value=""><br>
<input type="hidden" name="PressBatchNo" value="">PressBatchNo <input name="PressBatchNo" value=""><br>
<input type="hidden" name="providerType" value="0">
settledFlag[] <input name="settledFlag" value=""><br>
vsCarryAmount <input name="vsCarryAmount" value=""><br>
vsPrintAmount <input name="vsPrintAmount" value=""><br>
vsProvideAccepterCode <input name="vsProvideAccepterCode" value=""><br>
vsProvideAccepterName <input name="vsProvideAccepterName" value=""><br>
vsProvideApproverCode <input name="vsProvideApproverCode" value=""><br>
vsProvideApproverName <input name="vsProvideApproverName" value=""><br>
vsProvideDrawID <input name="vsProvideDrawID" value=""><br>
vsProvideHandlerCode <input name="vsProvideHandlerCode" value=""><br>
vsProvideHandlerName <input name="vsProvideHandlerName" value=""><br>
vsProvideInputDate <input name="vsProvideInputDate" value=""><br>
vsProvideOperateDate <input name="vsProvideOperateDate" value=""><br>
<input type="hidden" name="vsProvideOperateExplain" value="">vsProvideOperateExplain <input name="vsProvideOperateExplain" value=""><br>
vsProvideOperatorCode <input name="vsProvideOperatorCode" value=""><br>
vsProvideProviderCode <input name="vsProvideProviderCode" value=""><br>
vsProvideProviderName <input name="vsProvideProviderName" value=""><br>
<input type="hidden" name="vsProvideQuantity" value="">vsProvideQuantity <input name="vsProvideQuantity" value=""><br>
<input type="hidden" name="vsProvideVisaCode" value="">vsProvideVisaCode <input name="vsProvideVisaCode" value=""><br>
<input type="hidden" name="vsProvideVisaKind" value="1">
<input type="hidden" name="vsProvideVisaName" value="">vsProvideVisaName <input name="vsProvideVisaName" value=""><br>
<input type="submit" value="submit"></form></details>
<details><summary>issue to agents</summary><form method="post" action="<%=ctx%>/visa/UIUagentProvideInput.do"><b>UIUagentProvideInput</b>
<input type="hidden" name="accepterType" value="2">
InputTime <input name="InputTime" value=""><br>
<input type="hidden" name="providerType" value="0">
<input type="hidden" name="settledFlag" value="">settledFlag <input name="settledFlag" value="0"><br>
vsProvideAccepterCode <input name="vsProvideAccepterCode" value=""><br>
vsProvideAccepterName <input name="vsProvideAccepterName" value=""><br>
vsProvideApproverCode <input name="vsProvideApproverCode" value=""><br>
vsProvideApproverName <input name="vsProvideApproverName" value=""><br>
<input type="hidden" name="vsProvideCalcUnitQuantity" value="">vsProvideCalcUnitQuantity <input name="vsProvideCalcUnitQuantity" value=""><br>
vsProvideDrawID <input name="vsProvideDrawID" value=""><br>
<input type="hidden" name="vsProvideEndSerialNo" value="">vsProvideEndSerialNo <input name="vsProvideEndSerialNo" value=""><br>
vsProvideHandlerCode <input name="vsProvideHandlerCode" value=""><br>
vsProvideHandlerName <input name="vsProvideHandlerName" value=""><br>
vsProvideInputDate <input name="vsProvideInputDate" value=""><br>
vsProvideOperateDate <input name="vsProvideOperateDate" value=""><br>
<input type="hidden" name="vsProvideOperateExplain" value="">vsProvideOperateExplain <input name="vsProvideOperateExplain" value=""><br>
vsProvideProviderCode <input name="vsProvideProviderCode" value=""><br>
vsProvideProviderName <input name="vsProvideProviderName" value=""><br>
<input type="hidden" name="vsProvideQuantity" value="">vsProvideQuantity <input name="vsProvideQuantity" value=""><br>
<input type="hidden" name="vsProvideSettleAmount" value="">vsProvideSettleAmount <input name="vsProvideSettleAmount" value=""><br>
<input type="hidden" name="vsProvideStartSerialNo" value="">vsProvideStartSerialNo <input name="vsProvideStartSerialNo" value=""><br>
vsProvideVisaCode <input name="vsProvideVisaCode" value=""> row: vsProvideVisaCode <input name="vsProvideVisaCode" value=""><br>
<input type="hidden" name="vsProvideVisaKind" value="0">
vsProvideVisaName <input name="vsProvideVisaName" value=""> row: vsProvideVisaName <input name="vsProvideVisaName" value=""><br>
<input type="submit" value="submit"></form></details>
<details><summary>agent issues: query</summary><form method="post" action="<%=ctx%>/visa/UIUagentProvideQuery.do"><b>UIUagentProvideQuery</b>
<input type="hidden" name="Type" value="input">
vsProvideProvideID <input name="vsProvideProvideID" value=""><br>
vsProvideVisaCode <input name="vsProvideVisaCode" value=""><br>
vsProvideVisaName <input name="vsProvideVisaName" value=""><br>
vsProvideProviderCode <input name="vsProvideProviderCode" value=""><br>
vsProvideProviderName <input name="vsProvideProviderName" value=""><br>
vsProvideAccepterCode <input name="vsProvideAccepterCode" value=""><br>
vsProvideAccepterName <input name="vsProvideAccepterName" value=""><br>
vsProvideHandlerCode <input name="vsProvideHandlerCode" value=""><br>
vsProvideApproverCode <input name="vsProvideApproverCode" value=""><br>
vsProvideStartSerialNo <input name="vsProvideStartSerialNo" value=""><br>
vsProvideEndSerialNo <input name="vsProvideEndSerialNo" value=""><br>
vsProvideQuantity <input name="vsProvideQuantity" value=""><br>
vsProvideOperateDate <input name="vsProvideOperateDate" value=""><br>
vsProvideSettleAmount <input name="vsProvideSettleAmount" value=""><br>
vsProvideCalcUnitQuantity <input name="vsProvideCalcUnitQuantity" value=""><br>
vsProvideInputDate <input name="vsProvideInputDate" value=""><br>
rowsPerPage <input name="rowsPerPage" value="20"><br>
vsProvideSettledFlag <input name="vsProvideSettledFlag" value="2"><br>
<input type="submit" value="submit"></form></details>
<details><summary>issue unnumbered</summary><form method="post" action="<%=ctx%>/visa/UINoMarkProvideBeforeInput.do"><b>UINoMarkProvideBeforeInput</b>
vsProvideDrawID <input name="vsProvideDrawID" value=""><br>
<input type="submit" value="submit"></form></details>
<details><summary>unnumbered issues: query</summary><form method="post" action="<%=ctx%>/visa/UINoMarkProvideQuery.do"><b>UINoMarkProvideQuery</b>
<input type="hidden" name="Type" value="input">
vsProvideAccepterCode <input name="vsProvideAccepterCode" value=""><br>
vsProvideApproverCode <input name="vsProvideApproverCode" value=""><br>
vsProvideCalcUnitQuantity <input name="vsProvideCalcUnitQuantity" value=""><br>
EditType <input name="EditType" value=""><br>
vsProvideHandlerCode <input name="vsProvideHandlerCode" value=""><br>
vsProvideInputDate <input name="vsProvideInputDate" value=""><br>
vsProvideOperateDate <input name="vsProvideOperateDate" value=""><br>
vsProvideProvideID <input name="vsProvideProvideID" value=""><br>
vsProvideProviderCode <input name="vsProvideProviderCode" value=""><br>
vsProvideQuantity <input name="vsProvideQuantity" value=""><br>
rowsPerPage <input name="rowsPerPage" value="20"><br>
vsProvideSettleAmount <input name="vsProvideSettleAmount" value=""><br>
vsProvideVisaCode <input name="vsProvideVisaCode" value=""><br>
vsProvideAccepterType <input name="vsProvideAccepterType" value="2"><br>
vsProvideProviderType <input name="vsProvideProviderType" value="2"><br>
vsProvideSettledFlag <input name="vsProvideSettledFlag" value="2"><br>
<input type="submit" value="submit"></form></details>
<details><summary>unnumbered issues: confirm receipt</summary><form method="post" action="<%=ctx%>/visa/UINoMarkProvideQuery.do"><b>UINoMarkProvideQuery</b>
<input type="hidden" name="Type" value="confirminput">
vsProvideAccepterCode <input name="vsProvideAccepterCode" value=""><br>
vsProvideApproverCode <input name="vsProvideApproverCode" value=""><br>
vsProvideCalcUnitQuantity <input name="vsProvideCalcUnitQuantity" value=""><br>
EditType <input name="EditType" value=""><br>
vsProvideHandlerCode <input name="vsProvideHandlerCode" value=""><br>
vsProvideInputDate <input name="vsProvideInputDate" value=""><br>
vsProvideOperateDate <input name="vsProvideOperateDate" value=""><br>
vsProvideProvideID <input name="vsProvideProvideID" value=""><br>
vsProvideProviderCode <input name="vsProvideProviderCode" value=""><br>
vsProvideQuantity <input name="vsProvideQuantity" value=""><br>
rowsPerPage <input name="rowsPerPage" value="20"><br>
vsProvideSettleAmount <input name="vsProvideSettleAmount" value=""><br>
vsProvideVisaCode <input name="vsProvideVisaCode" value=""><br>
vsProvideAccepterType <input name="vsProvideAccepterType" value="2"><br>
vsProvideProviderType <input name="vsProvideProviderType" value="2"><br>
vsProvideSettledFlag <input name="vsProvideSettledFlag" value="2"><br>
<input type="submit" value="submit"></form></details>
<details><summary>printing-cost bills</summary><form method="post" action="<%=ctx%>/visa/UIVsAccount.do"><b>UIVsAccount</b>
<input type="hidden" name="UIAction" value="printbeforequery">
paidflag <input name="paidflag" value="0"><br>
printerycode <input name="printerycode" value=""><br>
printeryname <input name="printeryname" value=""><br>
rowsPerPage <input name="rowsPerPage" value="20"><br>
<input type="submit" value="submit"></form>
<form method="post" action="<%=ctx%>/visa/UIVsAccount.do"><b>UIVsAccount</b>
<input type="hidden" name="UIAction" value="accountPrintQuery">
printerycode <input name="printerycode" value=""><br>
printeryname <input name="printeryname" value=""><br>
paidflag <input name="paidflag" value="1"><br>
rowsPerPage <input name="rowsPerPage" value="20"><br>
<input type="submit" value="accountPrintQuery"></form></details>
<details><summary>issue settlement bills</summary><form method="post" action="<%=ctx%>/visa/UIVsAccount.do"><b>UIVsAccount</b>
<input type="hidden" name="UIAction" value="accountprovidebeforequery">
accepterCode <input name="accepterCode" value=""><br>
accepterName <input name="accepterName" value=""><br>
rowsPerPage <input name="rowsPerPage" value="20"><br>
settledFlag <input name="settledFlag" value="0"><br>
<input type="submit" value="submit"></form>
<form method="post" action="<%=ctx%>/visa/UIVsAccount.do"><b>UIVsAccount</b>
<input type="hidden" name="UIAction" value="accountprovidequery">
accepterCode <input name="accepterCode" value=""><br>
accepterName <input name="accepterName" value=""><br>
settledFlag <input name="settledFlag" value="1"><br>
rowsPerPage <input name="rowsPerPage" value="20"><br>
<input type="submit" value="accountprovidequery"></form></details>
<details><summary>refund bills</summary><form method="post" action="<%=ctx%>/visa/UIVsAccount.do"><b>UIVsAccount</b>
<input type="hidden" name="UIAction" value="accountsettlebeforequery">
accepterCode <input name="accepterCode" value=""><br>
accepterName <input name="accepterName" value=""><br>
PaidFlag <input name="PaidFlag" value="0"><br>
rowsPerPage <input name="rowsPerPage" value="20"><br>
<input type="submit" value="submit"></form>
<form method="post" action="<%=ctx%>/visa/UIVsAccount.do"><b>UIVsAccount</b>
<input type="hidden" name="UIAction" value="accountsettlequery">
accepterCode <input name="accepterCode" value=""><br>
accepterName <input name="accepterName" value=""><br>
PaidFlag <input name="PaidFlag" value="1"><br>
rowsPerPage <input name="rowsPerPage" value="20"><br>
<input type="submit" value="accountsettlequery"></form></details>
<details><summary>agent hand-over slips</summary><form method="post" action="<%=ctx%>/visa/UIVsAgHandOver.do"><b>UIVsAgHandOver</b>
<input type="hidden" name="UIAction" value="submit">
vsAgHandOverAccepterCode <input name="vsAgHandOverAccepterCode" value=""><br>
vsAgHandOverAccepterName <input name="vsAgHandOverAccepterName" value=""><br>
vsAgHandOverAccepterType <input name="vsAgHandOverAccepterType" value="0"><br>
vsAgHandOverApproverCode <input name="vsAgHandOverApproverCode" value=""><br>
vsAgHandOverApproverName <input name="vsAgHandOverApproverName" value=""><br>
<input type="hidden" name="vsAgHandOverEndSerialNo" value="">vsAgHandOverEndSerialNo <input name="vsAgHandOverEndSerialNo" value=""><br>
vsAgHandOverHandlerCode <input name="vsAgHandOverHandlerCode" value=""><br>
vsAgHandOverHandlerName <input name="vsAgHandOverHandlerName" value=""><br>
<input type="hidden" name="vsAgHandOverQuantity" value="">vsAgHandOverQuantity <input name="vsAgHandOverQuantity" value=""><br>
<input type="hidden" name="vsAgHandOverStartSerialNo" value="">vsAgHandOverStartSerialNo <input name="vsAgHandOverStartSerialNo" value=""><br>
vsAgHandOverSubmitCode <input name="vsAgHandOverSubmitCode" value=""><br>
vsAgHandOverSubmitName <input name="vsAgHandOverSubmitName" value=""><br>
<input type="hidden" name="vsAgHandOverSubmitType" value="2">
<input type="hidden" name="vsAgHandOverVisaCode" value="">vsAgHandOverVisaCode <input name="vsAgHandOverVisaCode" value=""><br>
<input type="hidden" name="vsAgHandOverVisaKind" value="0">
<input type="hidden" name="vsAgHandOverVisaName" value="">vsAgHandOverVisaName <input name="vsAgHandOverVisaName" value=""><br>
<input type="hidden" name="vsAgHandOverVisaStatus" value="">vsAgHandOverVisaStatus <input name="vsAgHandOverVisaStatus" value=""><br>
<input type="submit" value="submit"></form>
<form method="post" action="<%=ctx%>/visa/UIVsAgHandOver.do"><b>UIVsAgHandOver</b>
<input type="hidden" name="UIAction" value="query">
HandOverID <input name="HandOverID" value=""><br>
SubmitCode <input name="SubmitCode" value=""><br>
VisaCode <input name="VisaCode" value=""><br>
VisaName <input name="VisaName" value=""><br>
StartSerialNo <input name="StartSerialNo" value=""><br>
EndSerialNo <input name="EndSerialNo" value=""><br>
rowsPerPage <input name="rowsPerPage" value="20"><br>
<input type="submit" value="query"></form>
<form method="post" action="<%=ctx%>/visa/UIVsAgHandOver.do"><b>UIVsAgHandOver</b>
<input type="hidden" name="UIAction" value="confirmQuery">
HandOverID <input name="HandOverID" value=""><br>
SubmitCode <input name="SubmitCode" value=""><br>
VisaCode <input name="VisaCode" value=""><br>
VisaName <input name="VisaName" value=""><br>
StartSerialNo <input name="StartSerialNo" value=""><br>
EndSerialNo <input name="EndSerialNo" value=""><br>
rowsPerPage <input name="rowsPerPage" value="20"><br>
<input type="submit" value="confirmQuery"></form>
<form method="post" action="<%=ctx%>/visa/UIVsAgHandOver.do"><b>UIVsAgHandOver</b>
<input type="hidden" name="UIAction" value="deleteQuery">
HandOverID <input name="HandOverID" value=""><br>
SubmitCode <input name="SubmitCode" value=""><br>
VisaCode <input name="VisaCode" value=""><br>
VisaName <input name="VisaName" value=""><br>
StartSerialNo <input name="StartSerialNo" value=""><br>
EndSerialNo <input name="EndSerialNo" value=""><br>
rowsPerPage <input name="rowsPerPage" value="20"><br>
<input type="submit" value="deleteQuery"></form>
<form method="post" action="<%=ctx%>/visa/UIVsAgHandOver.do"><b>UIVsAgHandOver</b>
<input type="hidden" name="UIAction" value="modifyQuery">
HandOverID <input name="HandOverID" value=""><br>
SubmitCode <input name="SubmitCode" value=""><br>
VisaCode <input name="VisaCode" value=""><br>
VisaName <input name="VisaName" value=""><br>
StartSerialNo <input name="StartSerialNo" value=""><br>
EndSerialNo <input name="EndSerialNo" value=""><br>
rowsPerPage <input name="rowsPerPage" value="20"><br>
<input type="submit" value="modifyQuery"></form></details>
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
<input type="hidden" name="UIAction" value="init">
<input type="submit" value="submit"></form></details>
<details><summary>annulled: query</summary><form method="post" action="<%=ctx%>/visa/UIAnnulQuery.do"><b>UIAnnulQuery</b>
rowsPerPage <input name="rowsPerPage" value="20"><br>
VisaCode <input name="VisaCode" value=""><br>
vsEndExhaustInputDate <input name="vsEndExhaustInputDate" value=""><br>
vsStartExhaustInputDate <input name="vsStartExhaustInputDate" value=""><br>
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
<input type="hidden" name="EditType" value="input">
Quantity <input name="Quantity" value=""><br>
rowsPerPage <input name="rowsPerPage" value="20"><br>
UserCode <input name="UserCode" value=""><br>
UserType[] <input name="UserType" value="1"><br>
VisaCode <input name="VisaCode" value=""><br>
VisaName <input name="VisaName" value=""><br>
VisaStatus[] <input name="VisaStatus" value=""><br>
<input type="submit" value="submit"></form></details>
<details><summary>recycle: register</summary><form method="post" action="<%=ctx%>/visa/UIRecycleRegistInputIni.do"><b>UIRecycleRegistInputIni</b>
<input type="hidden" name="UIAction" value="success">
<input type="submit" value="submit"></form></details>
<details><summary>recycle: confirm</summary><form method="post" action="<%=ctx%>/visa/UIRecycleQuery.do"><b>UIRecycleQuery</b>
<input type="hidden" name="EditType" value="confirm">
<input type="hidden" name="Type" value="input">
EndSerialNo <input name="EndSerialNo" value=""><br>
Quantity <input name="Quantity" value=""><br>
RecycleID <input name="RecycleID" value=""><br>
rowsPerPage <input name="rowsPerPage" value="20"><br>
StartSerialNo <input name="StartSerialNo" value=""><br>
SubmitCode <input name="SubmitCode" value=""><br>
SubmitType <input name="SubmitType" value="2"><br>
VisaCode <input name="VisaCode" value=""><br>
VisaName <input name="VisaName" value=""><br>
<input type="submit" value="submit"></form></details>
<details><summary>recycle: delete</summary><form method="post" action="<%=ctx%>/visa/UIRecycleQuery.do"><b>UIRecycleQuery</b>
<input type="hidden" name="EditType" value="delete">
<input type="hidden" name="Type" value="input">
EndSerialNo <input name="EndSerialNo" value=""><br>
Quantity <input name="Quantity" value=""><br>
RecycleID <input name="RecycleID" value=""><br>
rowsPerPage <input name="rowsPerPage" value="20"><br>
StartSerialNo <input name="StartSerialNo" value=""><br>
SubmitCode <input name="SubmitCode" value=""><br>
SubmitType <input name="SubmitType" value="2"><br>
VisaCode <input name="VisaCode" value=""><br>
VisaName <input name="VisaName" value=""><br>
<input type="submit" value="submit"></form></details>
<details><summary>recycle: show</summary><form method="post" action="<%=ctx%>/visa/UIRecycleQuery.do"><b>UIRecycleQuery</b>
<input type="hidden" name="EditType" value="show">
<input type="hidden" name="Type" value="input">
EndSerialNo <input name="EndSerialNo" value=""><br>
Quantity <input name="Quantity" value=""><br>
RecycleID <input name="RecycleID" value=""><br>
rowsPerPage <input name="rowsPerPage" value="20"><br>
StartSerialNo <input name="StartSerialNo" value=""><br>
SubmitCode <input name="SubmitCode" value=""><br>
SubmitType <input name="SubmitType" value="2"><br>
VisaCode <input name="VisaCode" value=""><br>
VisaName <input name="VisaName" value=""><br>
<input type="submit" value="submit"></form></details>
<details><summary>recycle: list</summary><form method="post" action="<%=ctx%>/visa/UIRecycleQueryInput.do"><b>UIRecycleQueryInput</b>
rowsPerPage <input name="rowsPerPage" value="20"><br>
VisaCode <input name="VisaCode" value=""><br>
vsEndExhaustInputDate <input name="vsEndExhaustInputDate" value=""><br>
vsStartExhaustInputDate <input name="vsStartExhaustInputDate" value=""><br>
<input type="submit" value="submit"></form></details>
<details><summary>invoice cancellations</summary><form method="post" action="<%=ctx%>/visa/UIInvoiceCancelQuery.do"><b>UIInvoiceCancelQuery</b>
<input type="hidden" name="EditType" value="show">
<input type="hidden" name="Type" value="input">
EndSerialNo <input name="EndSerialNo" value=""><br>
Quantity <input name="Quantity" value=""><br>
RecycleID <input name="RecycleID" value=""><br>
rowsPerPage <input name="rowsPerPage" value="20"><br>
StartSerialNo <input name="StartSerialNo" value=""><br>
SubmitCode <input name="SubmitCode" value=""><br>
SubmitType <input name="SubmitType" value="2"><br>
VisaCode <input name="VisaCode" value=""><br>
VisaName <input name="VisaName" value=""><br>
<input type="submit" value="submit"></form></details>
<details><summary>unnumbered recycle</summary><form method="post" action="<%=ctx%>/visa/UIVsNoMarkRecycleRegist.do"><b>UIVsNoMarkRecycleRegist</b>
<input type="hidden" name="UIAction" value="input">
<input type="submit" value="submit"></form></details>
<details><summary>unnumbered recycle: confirm</summary><form method="post" action="<%=ctx%>/visa/UIVsNoMarkRecycleConfirm.do"><b>UIVsNoMarkRecycleConfirm</b>
<input type="hidden" name="UIAction" value="input">
<input type="submit" value="submit"></form></details>
<details><summary>unnumbered annul</summary><form method="post" action="<%=ctx%>/visa/UIVsNoMarkAnnul.do"><b>UIVsNoMarkAnnul</b>
<input type="hidden" name="UIAction" value="input">
<input type="submit" value="submit"></form></details>
<details><summary>unnumbered write-off</summary><form method="post" action="<%=ctx%>/visa/UIVsNoMarkWriteOff.do"><b>UIVsNoMarkWriteOff</b>
<input type="hidden" name="UIAction" value="input">
<input type="submit" value="submit"></form></details>
<details><summary>cancellation settlement</summary><form method="post" action="<%=ctx%>/visa/UICancelBeforeInput.do"><b>UICancelBeforeInput</b>
<input type="hidden" name="EditType" value="input">
<input type="submit" value="submit"></form></details>
<details><summary>cancellations: query</summary><form method="post" action="<%=ctx%>/visa/UICancelQuery.do"><b>UICancelQuery</b>
<input type="hidden" name="Type" value="input">
CancelID <input name="CancelID" value=""><br>
EndSerialNo <input name="EndSerialNo" value=""><br>
Quantity <input name="Quantity" value=""><br>
rowsPerPage <input name="rowsPerPage" value="20"><br>
StartSerialNo <input name="StartSerialNo" value=""><br>
VisaCode <input name="VisaCode" value=""><br>
VisaName <input name="VisaName" value=""><br>
<input type="submit" value="submit"></form></details>
<details><summary>stub hand-in</summary><form method="post" action="<%=ctx%>/visa/UIDossierBeforeInput.do"><b>UIDossierBeforeInput</b>
<input type="hidden" name="EditType" value="input">
<input type="submit" value="submit"></form></details>
<details><summary>stubs: query</summary><form method="post" action="<%=ctx%>/visa/UIDossierQuery.do"><b>UIDossierQuery</b>
<input type="hidden" name="Type" value="input">
DossierNo <input name="DossierNo" value=""><br>
EndSerialNo <input name="EndSerialNo" value=""><br>
Quantity <input name="Quantity" value=""><br>
rowsPerPage <input name="rowsPerPage" value="20"><br>
StartSerialNo <input name="StartSerialNo" value=""><br>
VisaCode <input name="VisaCode" value=""><br>
vsEndDossierInputDate <input name="vsEndDossierInputDate" value=""><br>
vsStartDossierInputDate <input name="vsStartDossierInputDate" value=""><br>
<input type="submit" value="submit"></form></details>
<details><summary>stubs: confirm</summary><form method="post" action="<%=ctx%>/visa/UIDossierConfirmQuery.do"><b>UIDossierConfirmQuery</b>
<input type="hidden" name="actionType" value="dossierConfirm">
rowsPerPage <input name="rowsPerPage" value="20"><br>
<input type="submit" value="submit"></form></details>
<details><summary>stubs: destroy</summary><form method="post" action="<%=ctx%>/visa/UIDestroyQuery.do"><b>UIDestroyQuery</b>
<input type="hidden" name="actionType" value="destroy">
EndSerialNo <input name="EndSerialNo" value=""><br>
rowsPerPage <input name="rowsPerPage" value="20"><br>
StartSerialNo <input name="StartSerialNo" value=""><br>
VisaCode <input name="VisaCode" value=""><br>
<input type="submit" value="submit"></form></details>
<details><summary>destroyed: by serial</summary><form method="post" action="<%=ctx%>/visa/UIDestroyQuerySerialNo.do"><b>UIDestroyQuerySerialNo</b>
EndSerialNo <input name="EndSerialNo" value=""><br>
rowsPerPage <input name="rowsPerPage" value="20"><br>
StartSerialNo <input name="StartSerialNo" value=""><br>
VisaCode <input name="VisaCode" value=""><br>
VisaName <input name="VisaName" value=""><br>
vsEndDestroyInputDate <input name="vsEndDestroyInputDate" value=""><br>
vsStartDestroyInputDate <input name="vsStartDestroyInputDate" value=""><br>
<input type="submit" value="submit"></form></details>
<details><summary>stub list print</summary><form method="post" action="<%=ctx%>/visa/UIDossierPrintQuery.do"><b>UIDossierPrintQuery</b>
EndSerialNo <input name="EndSerialNo" value=""><br>
rowsPerPage <input name="rowsPerPage" value="20"><br>
StartSerialNo <input name="StartSerialNo" value=""><br>
<input type="hidden" name="TableType" value="0">
VisaCode <input name="VisaCode" value=""><br>
VisaName <input name="VisaName" value=""><br>
<input type="submit" value="submit"></form></details>
<details><summary>destruction list print</summary><form method="post" action="<%=ctx%>/visa/UIDestroyPrintQuery.do"><b>UIDestroyPrintQuery</b>
EndSerialNo <input name="EndSerialNo" value=""><br>
rowsPerPage <input name="rowsPerPage" value="20"><br>
StartSerialNo <input name="StartSerialNo" value=""><br>
<input type="hidden" name="TableType" value="2">
VisaCode <input name="VisaCode" value=""><br>
VisaName <input name="VisaName" value=""><br>
<input type="submit" value="submit"></form></details>
<details><summary>premium invoice PDF</summary><form method="post" action="<%=ctx%>/visa/UIPremiumInvoicePrint.do"><b>UIPremiumInvoicePrint</b>
AppliName[] <input name="AppliName" value=""><br>
CertiNo[] <input name="CertiNo" value=""><br>
CertiType[] <input name="CertiType" value=""><br>
check[] <input name="check" value=""><br>
<input type="hidden" name="checkFlag" value="Y">
Currency <input name="Currency" value=""><br>
Currency1[] <input name="Currency1" value=""><br>
Currency2[] <input name="Currency2" value=""><br>
InvoiceNo[] <input name="InvoiceNo" value=""><br>
InvoiceType <input name="InvoiceType" value="1"><br>
kpType <input name="kpType" value=""><br>
lost <input name="lost" value=""><br>
PayRefFee[] <input name="PayRefFee" value=""><br>
PayRefName <input name="PayRefName" value=""><br>
PayRefReason[] <input name="PayRefReason" value=""><br>
PayRefTimes[] <input name="PayRefTimes" value=""><br>
PlanFee[] <input name="PlanFee" value=""><br>
printRiskCode <input name="printRiskCode" value=""><br>
Remark <input name="Remark" value=""><br>
RiskCode[] <input name="RiskCode" value=""><br>
SerialNo[] <input name="SerialNo" value=""><br>
SumPayRefFee <input name="SumPayRefFee" value=""><br>
VisaCode <input name="VisaCode" value=""><br>
VisaHandlerCode <input name="VisaHandlerCode" value=""><br>
VisaName <input name="VisaName" value=""><br>
VisaSerialNo <input name="VisaSerialNo" value=""><br>
<input type="submit" value="print"></form>
<form method="post" action="<%=ctx%>/visa/UIPremiumInvoicePrint.do"><b>UIPremiumInvoicePrint</b>
<input type="hidden" name="flag" value="1">
<input type="hidden" name="InvoiceType" value="3">
CertiNo[] <input name="CertiNo" value=""><br>
CertiType[] <input name="CertiType" value=""><br>
check[] <input name="check" value=""><br>
<input type="hidden" name="checkFlag" value="Y">
Currency <input name="Currency" value=""><br>
OldVisaCode <input name="OldVisaCode" value=""><br>
PayRefName <input name="PayRefName" value=""><br>
PayRefReason[] <input name="PayRefReason" value=""><br>
PayRefTimes[] <input name="PayRefTimes" value=""><br>
preVisaSerialNo <input name="preVisaSerialNo" value=""><br>
Remark <input name="Remark" value=""><br>
RiskCode[] <input name="RiskCode" value=""><br>
SerialNo[] <input name="SerialNo" value=""><br>
SumPayRefFee <input name="SumPayRefFee" value=""><br>
VisaCode <input name="VisaCode" value=""><br>
VisaCodeIndex <input name="VisaCodeIndex" value=""><br>
VisaHandlerCode <input name="VisaHandlerCode" value=""><br>
VisaName <input name="VisaName" value=""><br>
VisaSerialNo <input name="VisaSerialNo" value=""><br>
<input type="submit" value="reissue"></form></details>
<details><summary>pre-issued invoice PDF</summary><form method="post" action="<%=ctx%>/visa/UIPreInvoicePrint.do"><b>UIPreInvoicePrint</b>
AppliName[] <input name="AppliName" value=""><br>
CertiNo[] <input name="CertiNo" value=""><br>
CertiType[] <input name="CertiType" value=""><br>
check[] <input name="check" value=""><br>
<input type="hidden" name="checkFlag" value="Y">
Currency <input name="Currency" value=""><br>
Currency2[] <input name="Currency2" value=""><br>
InvoiceNo[] <input name="InvoiceNo" value=""><br>
InvoiceType <input name="InvoiceType" value="1"><br>
lost <input name="lost" value=""><br>
PayRefFee[] <input name="PayRefFee" value=""><br>
PayRefName <input name="PayRefName" value=""><br>
PayRefReason[] <input name="PayRefReason" value=""><br>
PayRefTimes[] <input name="PayRefTimes" value=""><br>
PlanFee[] <input name="PlanFee" value=""><br>
printRiskCode <input name="printRiskCode" value=""><br>
QueryType <input name="QueryType" value=""><br>
Remark <input name="Remark" value=""><br>
RiskCode[] <input name="RiskCode" value=""><br>
SerialNo[] <input name="SerialNo" value=""><br>
SumPayRefFee <input name="SumPayRefFee" value=""><br>
UnderWriteCode <input name="UnderWriteCode" value=""><br>
VisaCode <input name="VisaCode" value=""><br>
VisaHandlerCode <input name="VisaHandlerCode" value=""><br>
VisaName <input name="VisaName" value=""><br>
VisaSerialNo <input name="VisaSerialNo" value=""><br>
<input type="submit" value="submit"></form></details>
<details><summary>reissue invoice PDF</summary><form method="post" action="<%=ctx%>/visa/UILossInvoicePrint.do"><b>UILossInvoicePrint</b>
CertiNo[] <input name="CertiNo" value=""><br>
CertiType[] <input name="CertiType" value=""><br>
<input type="hidden" name="checkFlag" value="Y">
Currency2 <input name="Currency2" value=""><br>
PayRefName <input name="PayRefName" value=""><br>
PayRefReason[] <input name="PayRefReason" value=""><br>
PayRefTimes[] <input name="PayRefTimes" value=""><br>
preVisaSerialNo <input name="preVisaSerialNo" value=""><br>
Remark <input name="Remark" value=""><br>
RiskCode[] <input name="RiskCode" value=""><br>
SerialNo[] <input name="SerialNo" value=""><br>
SumPayRefFee <input name="SumPayRefFee" value=""><br>
VisaCode <input name="VisaCode" value=""><br>
VisaCodeIndex <input name="VisaCodeIndex" value=""><br>
VisaHandlerCode <input name="VisaHandlerCode" value=""><br>
VisaName <input name="VisaName" value=""><br>
VisaSerialNo <input name="VisaSerialNo" value=""><br>
<input type="submit" value="submit"></form></details>
<details><summary>test invoice PDF</summary><form method="post" action="<%=ctx%>/visa/UIPrintTest.do"><b>UIPrintTest</b>
<input type="submit" value="submit"></form></details>
<details><summary>receipt PDF</summary><form method="post" action="<%=ctx%>/visa/UIReceiptBill.do"><b>UIReceiptBill</b>
amount[] <input name="amount" value=""><br>
BillType <input name="BillType" value=""><br>
claimNo[] <input name="claimNo" value=""><br>
HandlerName[] <input name="HandlerName" value=""><br>
InsuredName[] <input name="InsuredName" value=""><br>
payrefName[] <input name="payrefName" value=""><br>
policyNo[] <input name="policyNo" value=""><br>
ReHandleCode[] <input name="ReHandleCode" value=""><br>
<input type="submit" value="submit"></form></details>
<details><summary>cheque / POS receipt</summary><form method="post" action="<%=ctx%>/visa/UIAccountsReceipt.do"><b>UIAccountsReceipt</b>
applinameNext <input name="applinameNext" value=""><br>
certiNoNext <input name="certiNoNext" value=""><br>
chequeMoneyNext <input name="chequeMoneyNext" value=""><br>
chequeNoNext <input name="chequeNoNext" value=""><br>
payrefDateNext <input name="payrefDateNext" value=""><br>
policySizeNext <input name="policySizeNext" value=""><br>
validDateNext <input name="validDateNext" value=""><br>
<input type="submit" value="receipt"></form>
<form method="post" action="<%=ctx%>/visa/UIAccountsReceipt.do"><b>UIAccountsReceipt</b>
<input type="hidden" name="BillType" value="policynoDetails">
strCondition <input name="strCondition" value=""><br>
<input type="submit" value="policynoDetails"></form></details>
<details><summary>archive used documents</summary><form method="post" action="<%=ctx%>/visa/UIVsDataTrans.do"><b>UIVsDataTrans</b>
<input type="hidden" name="UIAction" value="conditions">
UseDate <input name="UseDate" value=""><br>
VisaCode <input name="VisaCode" value=""><br>
VisaSerialNo <input name="VisaSerialNo" value=""><br>
VisaStatus <input name="VisaStatus" value="00"><br>
<input type="submit" value="submit"></form></details>
<details><summary>archive written-off types</summary><form method="post" action="<%=ctx%>/visa/UIVsWriteOffDataTrans.do"><b>UIVsWriteOffDataTrans</b>
<input type="hidden" name="UIAction" value="datatrans">
visaCode <input name="visaCode" value=""><br>
<input type="submit" value="submit"></form></details>
<details><summary>serial-range lookup</summary><form method="post" action="<%=ctx%>/visa/UIVsMarkStatusSerialNoQuery.do"><b>UIVsMarkStatusSerialNoQuery</b>
<input type="hidden" name="Action" value="nouse">
VisaCode <input name="VisaCode" value=""><br>
VisaStatus <input name="VisaStatus" value=""><br>
<input type="submit" value="nouse"></form>
<form method="post" action="<%=ctx%>/visa/UIVsMarkStatusSerialNoQuery.do"><b>UIVsMarkStatusSerialNoQuery</b>
<input type="hidden" name="Action" value="use">
VisaCode <input name="VisaCode" value=""><br>
VisaStatus <input name="VisaStatus" value=""><br>
<input type="submit" value="use"></form>
<form method="post" action="<%=ctx%>/visa/UIVsMarkStatusSerialNoQuery.do"><b>UIVsMarkStatusSerialNoQuery</b>
<input type="hidden" name="Action" value="dossier">
VisaCode <input name="VisaCode" value=""><br>
VisaStatus <input name="VisaStatus" value=""><br>
<input type="submit" value="dossier"></form></details>
<details><summary>invoice status</summary><form method="post" action="<%=ctx%>/visa/UIVsInvoiceEstate.do"><b>UIVsInvoiceEstate</b>
<input type="hidden" name="method" value="query">
<input type="hidden" name="includeFlag" value="1">
visaCode <input name="visaCode" value=""><br>
visaName <input name="visaName" value=""><br>
visaSerialNo <input name="visaSerialNo" value=""><br>
<input type="submit" value="submit"></form></details>
<details><summary>invoice distribution</summary><form method="post" action="<%=ctx%>/visa/UIVsInvoiceDistribute.do"><b>UIVsInvoiceDistribute</b>
<input type="hidden" name="method" value="query">
<input type="hidden" name="Flag" value="0">
comCode <input name="comCode" value=""><br>
comName <input name="comName" value=""><br>
<input type="submit" value="company"></form>
<form method="post" action="<%=ctx%>/visa/UIVsInvoiceDistribute.do"><b>UIVsInvoiceDistribute</b>
<input type="hidden" name="method" value="query">
<input type="hidden" name="Flag" value="1">
operatorCode <input name="operatorCode" value=""><br>
operatorName <input name="operatorName" value=""><br>
<input type="submit" value="operator"></form></details>
<details><summary>print template</summary><form method="post" action="<%=ctx%>/visa/UIVsPrintTemplate.do"><b>UIVsPrintTemplate</b>
<input type="submit" value="submit"></form></details>
<details><summary>documents by range</summary><form method="post" action="<%=ctx%>/visa/UIMarkQueryInput.do"><b>UIMarkQueryInput</b>
<input type="hidden" name="EditType" value="input">
BusinessNo <input name="BusinessNo" value=""><br>
EndSerialNo <input name="EndSerialNo" value=""><br>
ProvideTimes <input name="ProvideTimes" value=""><br>
RecycleTimes <input name="RecycleTimes" value=""><br>
rowsPerPage <input name="rowsPerPage" value="20"><br>
StartSerialNo <input name="StartSerialNo" value=""><br>
TableType <input name="TableType" value="0"><br>
UserCode <input name="UserCode" value=""><br>
UserType[] <input name="UserType" value="1"><br>
VisaCode <input name="VisaCode" value=""><br>
VisaName <input name="VisaName" value=""><br>
VisaStatus[] <input name="VisaStatus" value=""><br>
<input type="submit" value="submit"></form></details>
<details><summary>issues/stock by range</summary><form method="post" action="<%=ctx%>/visa/UIProvideStorageQueryInput.do"><b>UIProvideStorageQueryInput</b>
<input type="hidden" name="EditType" value="input">
BusinessNo <input name="BusinessNo" value=""><br>
EndSerialNo <input name="EndSerialNo" value=""><br>
ProvideTimes <input name="ProvideTimes" value=""><br>
RecycleTimes <input name="RecycleTimes" value=""><br>
rowsPerPage <input name="rowsPerPage" value="20"><br>
StartSerialNo <input name="StartSerialNo" value=""><br>
TableType <input name="TableType" value="1"><br>
UserType[] <input name="UserType" value=""><br>
VisaCode <input name="VisaCode" value=""><br>
VisaStatus[] <input name="VisaStatus" value=""><br>
<input type="submit" value="submit"></form></details>
<details><summary>detail list</summary><form method="post" action="<%=ctx%>/visa/UIMarkDetailQuery.do"><b>UIMarkDetailQuery</b>
<input type="hidden" name="EditType" value="input">
BusinessNo <input name="BusinessNo" value=""><br>
ComRange <input name="ComRange" value="2"><br>
EndSerialNo <input name="EndSerialNo" value=""><br>
orderWay <input name="orderWay" value=""><br>
OrderWay <input name="OrderWay" value=""><br>
PressBatchNo <input name="PressBatchNo" value=""><br>
ProvideTimes <input name="ProvideTimes" value=""><br>
RecycleTimes <input name="RecycleTimes" value=""><br>
rowsPerPage <input name="rowsPerPage" value="20"><br>
StartSerialNo <input name="StartSerialNo" value=""><br>
tableType <input name="tableType" value=""><br>
UnUsedVisaStatus[] <input name="UnUsedVisaStatus" value=""><br>
UseDate <input name="UseDate" value=""><br>
UserCode <input name="UserCode" value=""><br>
UserName <input name="UserName" value=""><br>
VisaCode <input name="VisaCode" value=""><br>
VisaName <input name="VisaName" value=""><br>
VisaStatus[] <input name="VisaStatus" value=""><br>
<input type="submit" value="submit"></form></details>
<details><summary>in quantity</summary><form method="post" action="<%=ctx%>/visa/UIMarkInQuantity.do"><b>UIMarkInQuantity</b>
comCode <input name="comCode" value=""><br>
EditType <input name="EditType" value=""><br>
endSerialNo <input name="endSerialNo" value=""><br>
rowsPerPage <input name="rowsPerPage" value="20"><br>
startSerialNo <input name="startSerialNo" value=""><br>
visaCode <input name="visaCode" value=""><br>
<input type="submit" value="submit"></form></details>
<details><summary>out quantity</summary><form method="post" action="<%=ctx%>/visa/UIMarkOutQuantity.do"><b>UIMarkOutQuantity</b>
<input type="hidden" name="EditType" value="input">
comCode <input name="comCode" value=""><br>
rowsPerPage <input name="rowsPerPage" value="20"><br>
visaCode <input name="visaCode" value=""><br>
<input type="submit" value="submit"></form></details>
<details><summary>stock quantity</summary><form method="post" action="<%=ctx%>/visa/UIMarkStorageQuantity.do"><b>UIMarkStorageQuantity</b>
<input type="hidden" name="EditType" value="input">
comCode <input name="comCode" value=""><br>
rowsPerPage <input name="rowsPerPage" value="20"><br>
visaCode <input name="visaCode" value=""><br>
<input type="submit" value="submit"></form></details>
<details><summary>returns by section</summary><form method="post" action="<%=ctx%>/visa/UIMarkReturnSection.do"><b>UIMarkReturnSection</b>
<input type="hidden" name="EditType" value="input">
<input type="hidden" name="tableName" value="VsMark">
rowsPerPage <input name="rowsPerPage" value="20"><br>
userCode <input name="userCode" value=""><br>
visaCode <input name="visaCode" value=""><br>
visaStatus <input name="visaStatus" value=""><br>
<input type="submit" value="VsMark"></form>
<form method="post" action="<%=ctx%>/visa/UIMarkReturnSection.do"><b>UIMarkReturnSection</b>
<input type="hidden" name="EditType" value="input">
<input type="hidden" name="tableName" value="VsProvide">
rowsPerPage <input name="rowsPerPage" value="20"><br>
userCode <input name="userCode" value=""><br>
visaCode <input name="visaCode" value=""><br>
<input type="submit" value="VsProvide"></form></details>
<details><summary>status statistics</summary><form method="post" action="<%=ctx%>/visa/UIMarkStatusStat.do"><b>UIMarkStatusStat</b>
<input type="hidden" name="EditType" value="input">
BusinessNo <input name="BusinessNo" value=""><br>
ComRange <input name="ComRange" value="2"><br>
EndSerialNo <input name="EndSerialNo" value=""><br>
orderWay <input name="orderWay" value=""><br>
OrderWay <input name="OrderWay" value=""><br>
PressBatchNo <input name="PressBatchNo" value=""><br>
ProvideTimes <input name="ProvideTimes" value=""><br>
RecycleTimes <input name="RecycleTimes" value=""><br>
rowsPerPage <input name="rowsPerPage" value="20"><br>
StartSerialNo <input name="StartSerialNo" value=""><br>
tableType <input name="tableType" value=""><br>
UnUsedVisaStatus[] <input name="UnUsedVisaStatus" value=""><br>
UseDate <input name="UseDate" value=""><br>
UserCode <input name="UserCode" value=""><br>
UserName <input name="UserName" value=""><br>
VisaCode <input name="VisaCode" value=""><br>
VisaName <input name="VisaName" value=""><br>
VisaStatus[] <input name="VisaStatus" value=""><br>
<input type="submit" value="submit"></form></details>
<details><summary>status by section</summary><form method="post" action="<%=ctx%>/visa/UIMarkStatusStatSection.do"><b>UIMarkStatusStatSection</b>
<input type="hidden" name="EditType" value="input">
rowsPerPage <input name="rowsPerPage" value="20"><br>
tableType <input name="tableType" value=""><br>
userCode <input name="userCode" value=""><br>
visaCode <input name="visaCode" value=""><br>
visaStatus <input name="visaStatus" value=""><br>
<input type="submit" value="submit"></form></details>
<details><summary>status detail</summary><form method="post" action="<%=ctx%>/visa/UIMarkStatusStatDetail.do"><b>UIMarkStatusStatDetail</b>
<input type="hidden" name="EditType" value="input">
endVisaSerialNo <input name="endVisaSerialNo" value=""><br>
rowsPerPage <input name="rowsPerPage" value="20"><br>
startVisaSerialNo <input name="startVisaSerialNo" value=""><br>
userCode <input name="userCode" value=""><br>
visaCode <input name="visaCode" value=""><br>
visaStatus <input name="visaStatus" value=""><br>
<input type="submit" value="submit"></form></details>
<details><summary>stock ledger</summary><form method="post" action="<%=ctx%>/visa/UIVsMarkStorageQuery.do"><b>UIVsMarkStorageQuery</b>
<input type="hidden" name="EditType" value="input">
ComRange <input name="ComRange" value="2"><br>
OperatorCode <input name="OperatorCode" value=""><br>
OrderWay <input name="OrderWay" value=""><br>
ProvideStyle <input name="ProvideStyle" value=""><br>
rowsPerPage <input name="rowsPerPage" value="20"><br>
StatisDateEnd <input name="StatisDateEnd" value=""><br>
StatisDateStart <input name="StatisDateStart" value=""><br>
UserType <input name="UserType" value=""><br>
VisaCode <input name="VisaCode" value=""><br>
VisaName <input name="VisaName" value=""><br>
VisaStatus[] <input name="VisaStatus" value=""><br>
<input type="submit" value="submit"></form></details>
<details><summary>stock ledger detail</summary><form method="post" action="<%=ctx%>/visa/UIVsMarkStorageQueryDetail.do"><b>UIVsMarkStorageQueryDetail</b>
comCode <input name="comCode" value=""><br>
EditType <input name="EditType" value=""><br>
endSerialNo <input name="endSerialNo" value=""><br>
rowsPerPage <input name="rowsPerPage" value="20"><br>
startSerialNo <input name="startSerialNo" value=""><br>
visaCode <input name="visaCode" value=""><br>
<input type="submit" value="submit"></form></details>
<details><summary>issue ledger</summary><form method="post" action="<%=ctx%>/visa/UIVsMarkProvideQuery.do"><b>UIVsMarkProvideQuery</b>
<input type="hidden" name="EditType" value="input">
ComRange <input name="ComRange" value="2"><br>
OperatorCode <input name="OperatorCode" value=""><br>
OrderWay <input name="OrderWay" value=""><br>
ProvideStyle <input name="ProvideStyle" value="ALL"><br>
rowsPerPage <input name="rowsPerPage" value="20"><br>
StatisDateEnd <input name="StatisDateEnd" value=""><br>
StatisDateStart <input name="StatisDateStart" value=""><br>
UserType <input name="UserType" value=""><br>
VisaCode <input name="VisaCode" value=""><br>
VisaName <input name="VisaName" value=""><br>
VisaStatus[] <input name="VisaStatus" value=""><br>
<input type="submit" value="submit"></form></details>
<details><summary>use ledger</summary><form method="post" action="<%=ctx%>/visa/UIVsMarkUseQuery.do"><b>UIVsMarkUseQuery</b>
<input type="hidden" name="EditType" value="input">
ComRange <input name="ComRange" value="2"><br>
OperatorCode <input name="OperatorCode" value=""><br>
OrderWay <input name="OrderWay" value=""><br>
rowsPerPage <input name="rowsPerPage" value="20"><br>
StatisDateEnd <input name="StatisDateEnd" value=""><br>
StatisDateStart <input name="StatisDateStart" value=""><br>
UnitCode <input name="UnitCode" value=""><br>
UserType <input name="UserType" value=""><br>
VisaCode <input name="VisaCode" value=""><br>
VisaName <input name="VisaName" value=""><br>
VisaStatus[] <input name="VisaStatus" value=""><br>
<input type="submit" value="submit"></form></details>
<details><summary>cancel ledger</summary><form method="post" action="<%=ctx%>/visa/UIVsMarkCancelQuery.do"><b>UIVsMarkCancelQuery</b>
<input type="hidden" name="EditType" value="input">
ComRange <input name="ComRange" value="2"><br>
OperatorCode <input name="OperatorCode" value=""><br>
OrderWay <input name="OrderWay" value=""><br>
rowsPerPage <input name="rowsPerPage" value="20"><br>
StatisDateEnd <input name="StatisDateEnd" value=""><br>
StatisDateStart <input name="StatisDateStart" value=""><br>
UserType <input name="UserType" value=""><br>
VisaCode <input name="VisaCode" value=""><br>
VisaName <input name="VisaName" value=""><br>
VisaStatus[] <input name="VisaStatus" value="05"><br>
VisaStatus[] <input name="VisaStatus" value="06"><br>
VisaStatus[] <input name="VisaStatus" value="11"><br>
<input type="submit" value="submit"></form></details>
<details><summary>in/out ledger</summary><form method="post" action="<%=ctx%>/visa/UIVsOutInStorageQuery.do"><b>UIVsOutInStorageQuery</b>
<input type="hidden" name="EditType" value="input">
ComRange <input name="ComRange" value=""><br>
rowsPerPage <input name="rowsPerPage" value="20"><br>
StatisDateEnd <input name="StatisDateEnd" value=""><br>
StatisDateStart <input name="StatisDateStart" value=""><br>
UnitCode <input name="UnitCode" value=""><br>
VisaCode <input name="VisaCode" value=""><br>
VisaKind <input name="VisaKind" value="*"><br>
<input type="submit" value="submit"></form></details>
<details><summary>returns ledger</summary><form method="post" action="<%=ctx%>/visa/UIVsReturnQuery.do"><b>UIVsReturnQuery</b>
<input type="hidden" name="EditType" value="input">
AccepterCode <input name="AccepterCode" value=""><br>
ComRange <input name="ComRange" value=""><br>
rowsPerPage <input name="rowsPerPage" value="20"><br>
StatisDateEnd <input name="StatisDateEnd" value=""><br>
StatisDateStart <input name="StatisDateStart" value=""><br>
UnitCode <input name="UnitCode" value=""><br>
VisaCode <input name="VisaCode" value=""><br>
VisaKind <input name="VisaKind" value="*"><br>
<input type="submit" value="submit"></form></details>
<details><summary>summary by institution</summary><form method="post" action="<%=ctx%>/visa/UIProvideStorageQueryCollectByInstitution.do"><b>UIProvideStorageQueryCollectByInstitution</b>
<input type="hidden" name="EditType" value="query">
ComRange <input name="ComRange" value=""><br>
EndDate <input name="EndDate" value=""><br>
rowsPerPage <input name="rowsPerPage" value="20"><br>
StartDate <input name="StartDate" value=""><br>
strComName <input name="strComName" value=""><br>
UserCode <input name="UserCode" value=""><br>
<input type="submit" value="submit"></form></details>
<details><summary>summary by type</summary><form method="post" action="<%=ctx%>/visa/UIProvideStorageQueryCollectByVisaCode.do"><b>UIProvideStorageQueryCollectByVisaCode</b>
<input type="hidden" name="EditType" value="query">
ComCode <input name="ComCode" value=""><br>
ComName <input name="ComName" value=""><br>
EndDate <input name="EndDate" value=""><br>
rowsPerPage <input name="rowsPerPage" value="20"><br>
StartDate <input name="StartDate" value=""><br>
VisaCode <input name="VisaCode" value=""><br>
VisaName <input name="VisaName" value=""><br>
<input type="submit" value="submit"></form></details>
<details><summary>detail by institution</summary><form method="post" action="<%=ctx%>/visa/UIProvideStorageQueryDetailByInstitution.do"><b>UIProvideStorageQueryDetailByInstitution</b>
<input type="hidden" name="EditType" value="query">
ComRange <input name="ComRange" value=""><br>
EndDate <input name="EndDate" value=""><br>
rowsPerPage <input name="rowsPerPage" value="20"><br>
StartDate <input name="StartDate" value=""><br>
strComName <input name="strComName" value=""><br>
UserCode <input name="UserCode" value=""><br>
visaName <input name="visaName" value=""><br>
<input type="submit" value="submit"></form></details>
<details><summary>detail by type</summary><form method="post" action="<%=ctx%>/visa/UIProvideStorageQueryDetailByVisaCode.do"><b>UIProvideStorageQueryDetailByVisaCode</b>
<input type="hidden" name="EditType" value="query">
ComCode <input name="ComCode" value=""><br>
comName <input name="comName" value=""><br>
EndDate <input name="EndDate" value=""><br>
rowsPerPage <input name="rowsPerPage" value="20"><br>
StartDate <input name="StartDate" value=""><br>
VisaCode <input name="VisaCode" value=""><br>
visaCode <input name="visaCode" value=""><br>
VisaName <input name="VisaName" value=""><br>
visaName <input name="visaName" value=""><br>
<input type="submit" value="submit"></form></details>
<details><summary>inventory by institution</summary><form method="post" action="<%=ctx%>/visa/UIVisaInventoryQueryByInstitution.do"><b>UIVisaInventoryQueryByInstitution</b>
<input type="hidden" name="EditType" value="query">
comCode <input name="comCode" value=""><br>
comName <input name="comName" value=""><br>
endDate <input name="endDate" value=""><br>
params <input name="params" value=""><br>
rowsPerPage <input name="rowsPerPage" value="20"><br>
UserCode <input name="UserCode" value=""><br>
UserName <input name="UserName" value=""><br>
VisaCode <input name="VisaCode" value=""><br>
VisaName <input name="VisaName" value=""><br>
<input type="submit" value="submit"></form></details>
<details><summary>un-filed stubs by institution</summary><form method="post" action="<%=ctx%>/visa/UINoDossierQueryByInstitution.do"><b>UINoDossierQueryByInstitution</b>
<input type="hidden" name="EditType" value="query">
comCode <input name="comCode" value=""><br>
comName <input name="comName" value=""><br>
endDate <input name="endDate" value=""><br>
params <input name="params" value=""><br>
rowsPerPage <input name="rowsPerPage" value="20"><br>
UserCode <input name="UserCode" value=""><br>
UserName <input name="UserName" value=""><br>
VisaCode <input name="VisaCode" value=""><br>
VisaName <input name="VisaName" value=""><br>
<input type="submit" value="submit"></form></details>
<details><summary>un-filed stubs detail</summary><form method="post" action="<%=ctx%>/visa/UINoDossierQueryDetailByInstitution.do"><b>UINoDossierQueryDetailByInstitution</b>
<input type="hidden" name="EditType" value="query">
comCode <input name="comCode" value=""><br>
comName <input name="comName" value=""><br>
endDate <input name="endDate" value=""><br>
params <input name="params" value=""><br>
rowsPerPage <input name="rowsPerPage" value="20"><br>
UserCode <input name="UserCode" value=""><br>
UserName <input name="UserName" value=""><br>
VisaCode <input name="VisaCode" value=""><br>
VisaName <input name="VisaName" value=""><br>
<input type="submit" value="submit"></form></details>
<details><summary>stub-filing report</summary><form method="post" action="<%=ctx%>/visa/UIDossierListReportQuery.do"><b>UIDossierListReportQuery</b>
<input type="hidden" name="EditType" value="query">
ComRange <input name="ComRange" value=""><br>
InputDate <input name="InputDate" value=""><br>
rowsPerPage <input name="rowsPerPage" value="20"><br>
strComCode <input name="strComCode" value=""><br>
strComName <input name="strComName" value=""><br>
strConditionComCode <input name="strConditionComCode" value=""><br>
UserCode <input name="UserCode" value=""><br>
UserName <input name="UserName" value=""><br>
<input type="submit" value="submit"></form></details>
<%@ include file="/visa/common/show.jspf" %>
