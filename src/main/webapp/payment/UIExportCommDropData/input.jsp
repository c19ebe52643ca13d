<%@ include file="/payment/common/top.jspf" %>
<h2>UIExportCommDropData : input</h2>
<p>form for payment/UIExportCommDropData.do; its answer is written by the action itself</p>
<form method="post" action="<%=ctx%>/payment/UIExportCommDropData.do">
comName[] <input name="comName" value="<%=v(request,"comName")%>"><br>
listNo[] <input name="listNo" value="<%=v(request,"listNo")%>"><br>
Currency <input name="Currency" value="<%=v(request,"Currency")%>"><br>
businessNo[] <input name="businessNo" value="<%=v(request,"businessNo")%>"><br>
insuredName[] <input name="insuredName" value="<%=v(request,"insuredName")%>"><br>
payTimes[] <input name="payTimes" value="<%=v(request,"payTimes")%>"><br>
Currency1[] <input name="Currency1" value="<%=v(request,"Currency1")%>"><br>
planFee[] <input name="planFee" value="<%=v(request,"planFee")%>"><br>
payFee[] <input name="payFee" value="<%=v(request,"payFee")%>"><br>
chgAmount[] <input name="chgAmount" value="<%=v(request,"chgAmount")%>"><br>
rate[] <input name="rate" value="<%=v(request,"rate")%>"><br>
handleName[] <input name="handleName" value="<%=v(request,"handleName")%>"><br>
sumplanfee[] <input name="sumplanfee" value="<%=v(request,"sumplanfee")%>"><br>
sumfee[] <input name="sumfee" value="<%=v(request,"sumfee")%>"><br>
sumAmount[] <input name="sumAmount" value="<%=v(request,"sumAmount")%>"><br>
makeDan[] <input name="makeDan" value="<%=v(request,"makeDan")%>"><br>
dblTaxFee[] <input name="dblTaxFee" value="<%=v(request,"dblTaxFee")%>"><br>
taxfee[] <input name="taxfee" value="<%=v(request,"taxfee")%>"><br>
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
