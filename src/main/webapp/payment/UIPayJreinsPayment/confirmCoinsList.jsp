<%@ include file="/payment/common/top.jspf" %>
<h2>UIPayJreinsPayment : confirmCoinsList</h2>

<form method="post" action="<%=ctx%>/payment/UIPayJreinsPayment.do">
UIAction <input name="UIAction" value="<%=v(request,"UIAction")%>"><br>
opttype <input name="opttype" value="<%=v(request,"opttype")%>"><br>
settleNo[] <input name="settleNo" value="<%=v(request,"settleNo")%>"><br>
PayRefNoType <input name="PayRefNoType" value="<%=v(request,"PayRefNoType")%>"><br>
SumPayRefFee <input name="SumPayRefFee" value="<%=v(request,"SumPayRefFee")%>"><br>
Currency[] <input name="Currency" value="<%=v(request,"Currency")%>"><br>
PayWay[] <input name="PayWay" value="<%=v(request,"PayWay")%>"><br>
AccountNo[] <input name="AccountNo" value="<%=v(request,"AccountNo")%>"><br>
PayRefFee[] <input name="PayRefFee" value="<%=v(request,"PayRefFee")%>"><br>
CheckNo[] <input name="CheckNo" value="<%=v(request,"CheckNo")%>"><br>
AuxNumber <input name="AuxNumber" value="<%=v(request,"AuxNumber")%>"><br>
Remark[] <input name="Remark" value="<%=v(request,"Remark")%>"><br>
Currency2 <input name="Currency2" value="<%=v(request,"Currency2")%>"><br>
PayCode <input name="PayCode" value="<%=v(request,"PayCode")%>"><br>
OperateDate <input name="OperateDate" value="<%=v(request,"OperateDate")%>"><br>
SettleNo1 <input name="SettleNo1" value="<%=v(request,"SettleNo1")%>"><br>
SettleNo2 <input name="SettleNo2" value="<%=v(request,"SettleNo2")%>"><br>
SettleNoList <input name="SettleNoList" value="<%=v(request,"SettleNoList")%>"><br>
PayCodeSign <input name="PayCodeSign" value="<%=v(request,"PayCodeSign")%>"><br>
CurrencySign <input name="CurrencySign" value="<%=v(request,"CurrencySign")%>"><br>
OperateDateSign <input name="OperateDateSign" value="<%=v(request,"OperateDateSign")%>"><br>
OptType <input name="OptType" value="<%=v(request,"OptType")%>"><br>
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
