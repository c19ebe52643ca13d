<%@ include file="/payment/common/top.jspf" %>
<h2>UIPayJreinsFeeClean : transInput</h2>

<form method="post" action="<%=ctx%>/payment/UIPayJreinsFeeClean.do"><b>UIPayJreinsFeeClean</b>
<input type="hidden" name="UIAction" value="submit">
<input type="hidden" name="AccType" value="14">
payRefDate <input name="payRefDate" value="<%=v(request,"payRefDate")%>"><br>
BranchCode <input name="BranchCode" value="<%=v(request,"BranchCode")%>"><br>
accFlag <input name="accFlag" value="<%=v(request,"accFlag")%>"><br>
AccPeriod <input name="AccPeriod" value="<%=v(request,"AccPeriod")%>"><br>
BusinessNo <input name="BusinessNo" value="<%=v(request,"BusinessNo")%>"><br>
TreatyNo <input name="TreatyNo" value="<%=v(request,"TreatyNo")%>"><br>
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
