<%@ include file="/payment/common/top.jspf" %>
<h2>UICommCheckPackNoIfPay : input</h2>
<p>form for payment/UICommCheckPackNoIfPay.do; its answer is written by the action itself</p>
<form method="post" action="<%=ctx%>/payment/UICommCheckPackNoIfPay.do">
PackNo[] <input name="PackNo" value="<%=v(request,"PackNo")%>"><br>
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
