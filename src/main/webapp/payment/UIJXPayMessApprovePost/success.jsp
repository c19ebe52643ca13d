<%@ include file="/payment/common/top.jspf" %>
<h2>UIJXPayMessApprovePost : success</h2>

<form method="post" action="<%=ctx%>/payment/UIJXPayMessApprovePost.do">
visaSerialNo <input name="visaSerialNo" value="<%=v(request,"visaSerialNo")%>"><br>
flag <input name="flag" value="<%=v(request,"flag")%>"><br>
remark <input name="remark" value="<%=v(request,"remark")%>"><br>
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
