<%@ include file="/allinpay/common/top.jspf" %>
<h2>Allinpay bank codes (Excel file)</h2>
<form method="post" action="<%=ctx%>/allinpay/netBankCode.do">
strPayRefUnit <input name="strPayRefUnit" value="<%=v(request,"strPayRefUnit")%>"> <br>
bankCode <input name="bankCode" value="<%=v(request,"bankCode")%>"> <br>
<input type="submit" value="submit"></form>
</body></html>
