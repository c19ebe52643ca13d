<%@ include file="/payment/common/top.jspf" %>
<h2>UIFiscalPayMessApprovePost : success</h2>

<form method="post" action="<%=ctx%>/payment/UIFiscalPayMessApprovePost.do">
paymentNo <input name="paymentNo" value="<%=v(request,"paymentNo")%>"><br>
flag <input name="flag" value="<%=v(request,"flag")%>"><br>
remark <input name="remark" value="<%=v(request,"remark")%>"><br>
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
