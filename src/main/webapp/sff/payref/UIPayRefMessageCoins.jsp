<%@ include file="/payment/common/top.jspf" %>
<%-- The answer page of the reinsurance / coinsurance settlement payment (UIPayJreinsPayment submit): the message it sends. --%>
<h2>settlement payment</h2>
<p id="message"><%=v(request,"Message")%></p>
<p id="strPicFlag"><%=v(request,"strPicFlag")%></p>
<%@ include file="/visa/common/show.jspf" %>
