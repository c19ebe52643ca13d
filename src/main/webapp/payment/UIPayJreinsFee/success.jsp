<%@ include file="/payment/common/top.jspf" %>
<h2>UIPayJreinsFee : success</h2>

<form method="post" action="<%=ctx%>/payment/UIPayJreinsFee.do"><b>UIPayJreinsFee</b>
<input type="hidden" name="UIAction" value="submit">
payRefDate <input name="payRefDate" value="<%=v(request,"payRefDate")%>"><br>
CenterCode <input name="CenterCode" value="<%=v(request,"CenterCode")%>"><br>
BranchCode <input name="BranchCode" value="<%=v(request,"BranchCode")%>"><br>
AccType <input name="AccType" value="<%=v(request,"AccType")%>"><br>
accFlag <input name="accFlag" value="<%=v(request,"accFlag")%>"><br>
AccPeriod <input name="AccPeriod" value="<%=v(request,"AccPeriod")%>"><br>
BusinessNo <input name="BusinessNo" value="<%=v(request,"BusinessNo")%>"><br>
cpTreatyNo <input name="cpTreatyNo" value="<%=v(request,"cpTreatyNo")%>"><br>
ftType <input name="ftType" value="<%=v(request,"ftType")%>"><br>
optType <input name="optType" value="<%=v(request,"optType").length() == 0 ? "0" : v(request,"optType")%>"><br>
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
