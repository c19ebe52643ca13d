<%@ include file="/payment/common/top.jspf" %>
<h2>UIPayJreinsPayment : confirmCoinsList</h2>

<form method="post" action="<%=ctx%>/payment/UIPayJreinsPayment.do"><b>UIPayJreinsPayment</b>
<input type="hidden" name="UIAction" value="paymentVerifyCoins">
settleNo[] <input name="settleNo" value="<%=v(request,"settleNo")%>"><br>
PayRefNoType <input name="PayRefNoType" value="<%=v(request,"PayRefNoType")%>"><br>
SumPayRefFee <input name="SumPayRefFee" value="<%=v(request,"SumPayRefFee")%>"><br>
<input type="submit" value="paymentVerifyCoins"></form>
<form method="post" action="<%=ctx%>/payment/UIPayJreinsPayment.do"><b>UIPayJreinsPayment</b>
<input type="hidden" name="UIAction" value="getReturn">
<input type="hidden" name="opttype" value="3">
settleNo <input name="settleNo" value="<%=v(request,"settleNo")%>"><br>
<input type="submit" value="getReturn"></form>
<%@ include file="/visa/common/show.jspf" %>
