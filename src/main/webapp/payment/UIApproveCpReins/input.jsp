<%@ include file="/payment/common/top.jspf" %>
<h2>UIApproveCpReins : input</h2>
<p>form for payment/UIApproveCpReins.do; its answer is written by the action itself</p>
<form method="post" action="<%=ctx%>/payment/UIApproveCpReins.do"><b>UIApproveCpReins</b>
cpTreatyNo <input name="cpTreatyNo" value="<%=v(request,"cpTreatyNo")%>"><br>
AccPeriod <input name="AccPeriod" value="<%=v(request,"AccPeriod")%>"><br>
payRefDate <input name="payRefDate" value="<%=v(request,"payRefDate")%>"><br>
accFlag <input name="accFlag" value="<%=v(request,"accFlag")%>"><br>
optType <input name="optType" value="<%=v(request,"optType").length() == 0 ? "0" : v(request,"optType")%>"><br>
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
