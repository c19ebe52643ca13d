<%@ include file="/payment/common/top.jspf" %>
<h2>UIPayJreinsPayment : prepareQuery</h2>

<form method="post" action="<%=ctx%>/payment/UIPayJreinsPayment.do"><b>UIPayJreinsPayment</b>
<input type="hidden" name="UIAction" value="confirmList">
opttype <input name="opttype" value="<%=v(request,"opttype")%>"><br>
OptType <input name="OptType" value="<%=v(request,"OptType")%>"><br>
PayCode <input name="PayCode" value="<%=v(request,"PayCode")%>"><br>
PayCodeSign <input name="PayCodeSign" value="<%=v(request,"PayCodeSign")%>"><br>
Currency <input name="Currency" value="<%=v(request,"Currency")%>"><br>
CurrencySign <input name="CurrencySign" value="<%=v(request,"CurrencySign")%>"><br>
OperateDate <input name="OperateDate" value="<%=v(request,"OperateDate")%>"><br>
OperateDateSign <input name="OperateDateSign" value="<%=v(request,"OperateDateSign").length() == 0 ? "=" : v(request,"OperateDateSign")%>"><br>
SettleNo1 <input name="SettleNo1" value="<%=v(request,"SettleNo1")%>"><br>
SettleNo2 <input name="SettleNo2" value="<%=v(request,"SettleNo2")%>"><br>
SettleNoList <input name="SettleNoList" value="<%=v(request,"SettleNoList")%>"><br>
<input type="submit" value="confirmList"></form>
<%@ include file="/visa/common/show.jspf" %>
