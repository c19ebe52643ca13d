<%@ include file="/payment/common/top.jspf" %>
<h2>UIJXPayMessApprove : success</h2>

<form method="post" action="<%=ctx%>/payment/UIJXPayMessApprove.do">
visaSerialNo <input name="visaSerialNo" value="<%=v(request,"visaSerialNo")%>"><br>
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
