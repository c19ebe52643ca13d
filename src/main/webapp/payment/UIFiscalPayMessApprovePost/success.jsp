<%@ include file="/payment/common/top.jspf" %>
<h2>UIFiscalPayMessApprovePost : success</h2>

<form method="post" action="<%=ctx%>/payment/UIFiscalPayMessApprovePost.do"><b>UIFiscalPayMessApprovePost</b>
<input type="hidden" name="flag" value="success">
paymentNo <input name="paymentNo" value="<%=v(request,"paymentNo")%>"><br>
remark <input name="remark" value="<%=v(request,"remark")%>"><br>
<input type="submit" value="success"></form>
<form method="post" action="<%=ctx%>/payment/UIFiscalPayMessApprovePost.do"><b>UIFiscalPayMessApprovePost</b>
<input type="hidden" name="flag" value="back">
paymentNo <input name="paymentNo" value="<%=v(request,"paymentNo")%>"><br>
remark <input name="remark" value="<%=v(request,"remark")%>"><br>
<input type="submit" value="back"></form>
<form method="post" action="<%=ctx%>/payment/UIFiscalPayMessApprovePost.do"><b>UIFiscalPayMessApprovePost</b>
<input type="hidden" name="flag" value="approve">
paymentNo <input name="paymentNo" value="<%=v(request,"paymentNo")%>"><br>
remark <input name="remark" value="<%=v(request,"remark")%>"><br>
<input type="submit" value="approve"></form>
<form method="post" action="<%=ctx%>/payment/UIFiscalPayMessApprovePost.do"><b>UIFiscalPayMessApprovePost</b>
<input type="hidden" name="flag" value="delete">
paymentNo <input name="paymentNo" value="<%=v(request,"paymentNo")%>"><br>
<input type="submit" value="delete"></form>
<%@ include file="/visa/common/show.jspf" %>
