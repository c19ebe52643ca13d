<%@ include file="/payment/common/top.jspf" %>
<h2>UIPayJreinsPayment : confirmList</h2>

<form method="post" action="<%=ctx%>/payment/UIPayJreinsPayment.do"><b>UIPayJreinsPayment</b>
<input type="hidden" name="UIAction" value="paymentVerify">
settleNo[] <input name="settleNo" value="<%=v(request,"settleNo")%>"><br>
OptType <input name="OptType" value="<%=v(request,"OptType")%>"><br>
PayRefNoType <input name="PayRefNoType" value="<%=v(request,"PayRefNoType")%>"><br>
SumPayRefFee <input name="SumPayRefFee" value="<%=v(request,"SumPayRefFee")%>"><br>
<input type="submit" value="paymentVerify"></form>
<%@ include file="/visa/common/show.jspf" %>
