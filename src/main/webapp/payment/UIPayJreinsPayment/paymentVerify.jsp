<%@ include file="/payment/common/top.jspf" %>
<h2>UIPayJreinsPayment : paymentVerify</h2>

<form method="post" action="<%=ctx%>/payment/UIPayJreinsPayment.do"><b>UIPayJreinsPayment</b>
<input type="hidden" name="UIAction" value="submit">
settleNo[] <input name="settleNo" value="<%=v(request,"settleNo")%>"><br>
OptType <input name="OptType" value="<%=v(request,"OptType")%>"><br>
PayRefNoType <input name="PayRefNoType" value="<%=v(request,"PayRefNoType")%>"><br>
SumPayRefFee <input name="SumPayRefFee" value="<%=v(request,"SumPayRefFee")%>"><br>
Currency2 <input name="Currency2" value="<%=v(request,"Currency2")%>"><br>
AuxNumber <input name="AuxNumber" value="<%=v(request,"AuxNumber")%>"><br>
<input type="hidden" name="Currency" value="">Currency[] <input name="Currency" value="<%=v(request,"Currency")%>"><br>
<input type="hidden" name="PayWay" value="">PayWay[] <input name="PayWay" value="<%=v(request,"PayWay")%>"><br>
<input type="hidden" name="AccountNo" value="">AccountNo[] <input name="AccountNo" value="<%=v(request,"AccountNo")%>"><br>
<input type="hidden" name="PayRefFee" value="">PayRefFee[] <input name="PayRefFee" value="<%=v(request,"PayRefFee")%>"><br>
<input type="hidden" name="CheckNo" value="">CheckNo[] <input name="CheckNo" value="<%=v(request,"CheckNo")%>"><br>
<input type="hidden" name="Remark" value="">Remark[] <input name="Remark" value="<%=v(request,"Remark")%>"><br>
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
