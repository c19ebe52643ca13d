<%@ include file="/payment/common/top.jspf" %>
<h2>UICommApply : success</h2>

<form method="post" action="<%=ctx%>/payment/UICommApply.do">
VisaSerialNo[] <input name="VisaSerialNo" value="<%=v(request,"VisaSerialNo")%>"><br>
PayRefName[] <input name="PayRefName" value="<%=v(request,"PayRefName")%>"><br>
payRefFee[] <input name="payRefFee" value="<%=v(request,"payRefFee")%>"><br>
certiType[] <input name="certiType" value="<%=v(request,"certiType")%>"><br>
nodeType <input name="nodeType" value="<%=v(request,"nodeType")%>"><br>
remark <input name="remark" value="<%=v(request,"remark")%>"><br>
upperComCode <input name="upperComCode" value="<%=v(request,"upperComCode")%>"><br>
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
