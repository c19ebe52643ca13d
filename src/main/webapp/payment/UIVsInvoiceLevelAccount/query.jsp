<%@ include file="/payment/common/top.jspf" %>
<h2>UIVsInvoiceLevelAccount : query</h2>

<form method="post" action="<%=ctx%>/payment/UIVsInvoiceLevelAccount.do">
method <input name="method" value="query"><br>
vsInvoiceLevelAccountUnitType[] <input name="vsInvoiceLevelAccountUnitType" value="<%=v(request,"vsInvoiceLevelAccountUnitType")%>"><br>
vsInvoiceLevelAccountUnitCode[] <input name="vsInvoiceLevelAccountUnitCode" value="<%=v(request,"vsInvoiceLevelAccountUnitCode")%>"><br>
vsInvoiceLevelAccountCurrency <input name="vsInvoiceLevelAccountCurrency" value="<%=v(request,"vsInvoiceLevelAccountCurrency")%>"><br>
vsInvoiceLevelAccountAccountCode[] <input name="vsInvoiceLevelAccountAccountCode" value="<%=v(request,"vsInvoiceLevelAccountAccountCode")%>"><br>
vsInvoiceLevelAccountAccountName <input name="vsInvoiceLevelAccountAccountName" value="<%=v(request,"vsInvoiceLevelAccountAccountName")%>"><br>
vsInvoiceLevelAccountBankCode <input name="vsInvoiceLevelAccountBankCode" value="<%=v(request,"vsInvoiceLevelAccountBankCode")%>"><br>
vsInvoiceLevelAccountStartDate <input name="vsInvoiceLevelAccountStartDate" value="<%=v(request,"vsInvoiceLevelAccountStartDate")%>"><br>
vsInvoiceLevelAccountEndDate <input name="vsInvoiceLevelAccountEndDate" value="<%=v(request,"vsInvoiceLevelAccountEndDate")%>"><br>
checkboxSelect[] <input name="checkboxSelect" value="<%=v(request,"checkboxSelect")%>"><br>
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
