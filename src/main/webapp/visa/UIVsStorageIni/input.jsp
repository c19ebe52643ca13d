<%@ include file="/visa/common/top.jspf" %>
<h2>UIVsStorageIni : input</h2>
<form method="post" action="<%=ctx%>/visa/UIVsStorageSave.do"><b>UIVsStorageSave</b>
<input type="hidden" name="EditType" value="input">
paidFlag <input name="paidFlag" value="<%=v(request,"paidFlag").length() == 0 ? "0" : v(request,"paidFlag")%>"><br>
payMode <input name="payMode" value="<%=v(request,"payMode")%>"><br>
vsStorageApplyCalcQuantity <input name="vsStorageApplyCalcQuantity" value="<%=v(request,"vsStorageApplyCalcQuantity")%>"><br>
vsStorageApplyComCode <input name="vsStorageApplyComCode" value="<%=v(request,"vsStorageApplyComCode")%>"><br>
vsStorageApplyComName <input name="vsStorageApplyComName" value="<%=v(request,"vsStorageApplyComName")%>"><br>
vsStorageApplyDate <input name="vsStorageApplyDate" value="<%=v(request,"vsStorageApplyDate")%>"><br>
vsStorageBindPages <input name="vsStorageBindPages" value="<%=v(request,"vsStorageBindPages")%>"><br>
vsStorageBindWay <input name="vsStorageBindWay" value="<%=v(request,"vsStorageBindWay")%>"><br>
vsStorageCalcUnit <input name="vsStorageCalcUnit" value="<%=v(request,"vsStorageCalcUnit")%>"><br>
vsStorageCalcUnitQuantity <input name="vsStorageCalcUnitQuantity" value="<%=v(request,"vsStorageCalcUnitQuantity")%>"><br>
vsStorageCheckerCode <input name="vsStorageCheckerCode" value="<%=v(request,"vsStorageCheckerCode")%>"><br>
vsStorageCheckerName <input name="vsStorageCheckerName" value="<%=v(request,"vsStorageCheckerName")%>"><br>
vsStorageCheckerType <input name="vsStorageCheckerType" value="<%=v(request,"vsStorageCheckerType")%>"><br>
vsStorageComCode <input name="vsStorageComCode" value="<%=v(request,"vsStorageComCode")%>"><br>
vsStorageComName <input name="vsStorageComName" value="<%=v(request,"vsStorageComName")%>"><br>
vsStorageDutyCode <input name="vsStorageDutyCode" value="<%=v(request,"vsStorageDutyCode")%>"><br>
vsStorageDutyName <input name="vsStorageDutyName" value="<%=v(request,"vsStorageDutyName")%>"><br>
<input type="hidden" name="vsStorageEndSerialNo" value="">vsStorageEndSerialNo <input name="vsStorageEndSerialNo" value="<%=v(request,"vsStorageEndSerialNo")%>"><br>
vsStorageHandlerCode <input name="vsStorageHandlerCode" value="<%=v(request,"vsStorageHandlerCode")%>"><br>
vsStorageHandlerName <input name="vsStorageHandlerName" value="<%=v(request,"vsStorageHandlerName")%>"><br>
vsStorageInvoiceDate <input name="vsStorageInvoiceDate" value="<%=v(request,"vsStorageInvoiceDate")%>"><br>
vsStorageInvoiceNo <input name="vsStorageInvoiceNo" value="<%=v(request,"vsStorageInvoiceNo")%>"><br>
vsStorageOperatorCode <input name="vsStorageOperatorCode" value="<%=v(request,"vsStorageOperatorCode")%>"><br>
vsStoragePayDate <input name="vsStoragePayDate" value="<%=v(request,"vsStoragePayDate")%>"><br>
vsStoragePayExplain <input name="vsStoragePayExplain" value="<%=v(request,"vsStoragePayExplain")%>"><br>
vsStoragePressBatchNo <input name="vsStoragePressBatchNo" value="<%=v(request,"vsStoragePressBatchNo")%>"><br>
vsStoragePrinteryCode <input name="vsStoragePrinteryCode" value="<%=v(request,"vsStoragePrinteryCode")%>"><br>
vsStorageRemark <input name="vsStorageRemark" value="<%=v(request,"vsStorageRemark")%>"><br>
vsStorageShelfNo <input name="vsStorageShelfNo" value="<%=v(request,"vsStorageShelfNo")%>"><br>
<input type="hidden" name="vsStorageStartSerialNo" value="">vsStorageStartSerialNo <input name="vsStorageStartSerialNo" value="<%=v(request,"vsStorageStartSerialNo")%>"><br>
vsStorageStorageDate <input name="vsStorageStorageDate" value="<%=v(request,"vsStorageStorageDate")%>"><br>
vsStorageStorageExplain <input name="vsStorageStorageExplain" value="<%=v(request,"vsStorageStorageExplain")%>"><br>
vsStorageStoragePlace <input name="vsStorageStoragePlace" value="<%=v(request,"vsStorageStoragePlace")%>"><br>
<input type="hidden" name="vsStorageStorageQuantity" value="">vsStorageStorageQuantity <input name="vsStorageStorageQuantity" value=""><br>
vsStorageUnitPrice <input name="vsStorageUnitPrice" value="<%=v(request,"vsStorageUnitPrice")%>"><br>
<input type="hidden" name="vsStorageVisaCode" value="">vsStorageVisaCode <input name="vsStorageVisaCode" value="<%=v(request,"vsStorageVisaCode")%>"><br>
vsStorageVisaKind <input name="vsStorageVisaKind" value="<%=v(request,"vsStorageVisaKind")%>"><br>
<input type="hidden" name="vsStorageVisaName" value="">vsStorageVisaName <input name="vsStorageVisaName" value="<%=v(request,"vsStorageVisaName")%>"><br>
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
