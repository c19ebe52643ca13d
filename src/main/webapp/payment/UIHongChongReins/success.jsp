<%@ include file="/payment/common/top.jspf" %>
<h2>UIHongChongReins : success</h2>

<form method="post" action="<%=ctx%>/payment/UIHongChongReins.do">
UIAction <input name="UIAction" value="<%=v(request,"UIAction")%>"><br>
CenterCode <input name="CenterCode" value="<%=v(request,"CenterCode")%>"><br>
AccPeriod <input name="AccPeriod" value="<%=v(request,"AccPeriod")%>"><br>
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
