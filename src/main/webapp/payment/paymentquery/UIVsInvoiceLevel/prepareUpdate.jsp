<%@ include file="/payment/common/top.jspf" %>
<h2>UIVsInvoiceLevel : prepareUpdate</h2>

<form method="post" action="<%=ctx%>/payment/paymentquery/UIVsInvoiceLevel.do">
method <input name="method" value="prepareUpdate"><br>
vsInvoiceLevelUnitType[] <input name="vsInvoiceLevelUnitType" value="<%=v(request,"vsInvoiceLevelUnitType")%>"><br>
vsInvoiceLevelUnitCode[] <input name="vsInvoiceLevelUnitCode" value="<%=v(request,"vsInvoiceLevelUnitCode")%>"><br>
vsInvoiceLevelUnitName <input name="vsInvoiceLevelUnitName" value="<%=v(request,"vsInvoiceLevelUnitName")%>"><br>
vsInvoiceLevelRemark <input name="vsInvoiceLevelRemark" value="<%=v(request,"vsInvoiceLevelRemark")%>"><br>
vsInvoiceLevelFlag <input name="vsInvoiceLevelFlag" value="<%=v(request,"vsInvoiceLevelFlag")%>"><br>
vsInvoiceLevelStartCloseDate <input name="vsInvoiceLevelStartCloseDate" value="<%=v(request,"vsInvoiceLevelStartCloseDate")%>"><br>
vsInvoiceLevelInvalidDate <input name="vsInvoiceLevelInvalidDate" value="<%=v(request,"vsInvoiceLevelInvalidDate")%>"><br>
Currency[] <input name="Currency" value="<%=v(request,"Currency")%>"><br>
vsInvoiceLevelAccountCode[] <input name="vsInvoiceLevelAccountCode" value="<%=v(request,"vsInvoiceLevelAccountCode")%>"><br>
levelCenterCode[] <input name="levelCenterCode" value="<%=v(request,"levelCenterCode")%>"><br>
payref[] <input name="payref" value="<%=v(request,"payref")%>"><br>
closeStatus <input name="closeStatus" value="<%=v(request,"closeStatus")%>"><br>
unitCodeSign <input name="unitCodeSign" value="<%=v(request,"unitCodeSign")%>"><br>
comCodeSign <input name="comCodeSign" value="<%=v(request,"comCodeSign")%>"><br>
vsInvoiceLevelLevelNo <input name="vsInvoiceLevelLevelNo" value="<%=v(request,"vsInvoiceLevelLevelNo")%>"><br>
vsInvoiceLevelManageLevel <input name="vsInvoiceLevelManageLevel" value="<%=v(request,"vsInvoiceLevelManageLevel")%>"><br>
vsInvoiceLevelValidStatus <input name="vsInvoiceLevelValidStatus" value="<%=v(request,"vsInvoiceLevelValidStatus")%>"><br>
startCloseDateSign <input name="startCloseDateSign" value="<%=v(request,"startCloseDateSign")%>"><br>
checkboxSelect[] <input name="checkboxSelect" value="<%=v(request,"checkboxSelect")%>"><br>
vsInvoiceLevelComCode[] <input name="vsInvoiceLevelComCode" value="<%=v(request,"vsInvoiceLevelComCode")%>"><br>
UserCode <input name="UserCode" value="<%=v(request,"UserCode")%>"><br>
CenterCode <input name="CenterCode" value="<%=v(request,"CenterCode")%>"><br>
PayRef <input name="PayRef" value="<%=v(request,"PayRef")%>"><br>
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
