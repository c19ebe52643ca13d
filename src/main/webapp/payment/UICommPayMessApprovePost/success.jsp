<%@ include file="/payment/common/top.jspf" %>
<h2>UICommPayMessApprovePost : success</h2>

<form method="post" action="<%=ctx%>/payment/UICommPayMessApprovePost.do"><b>UICommPayMessApprovePost</b>
<input type="hidden" name="flag" value="success">
visaSerialNo <input name="visaSerialNo" value="<%=v(request,"visaSerialNo")%>"><br>
remark <input name="remark" value="<%=v(request,"remark")%>"><br>
<input type="submit" value="success"></form>
<form method="post" action="<%=ctx%>/payment/UICommPayMessApprovePost.do"><b>UICommPayMessApprovePost</b>
<input type="hidden" name="flag" value="back">
visaSerialNo <input name="visaSerialNo" value="<%=v(request,"visaSerialNo")%>"><br>
remark <input name="remark" value="<%=v(request,"remark")%>"><br>
<input type="submit" value="back"></form>
<%@ include file="/visa/common/show.jspf" %>
