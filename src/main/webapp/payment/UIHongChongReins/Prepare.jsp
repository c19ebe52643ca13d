<%@ include file="/payment/common/top.jspf" %>
<h2>UIHongChongReins : Prepare</h2>

<form method="post" action="<%=ctx%>/payment/UIHongChongReins.do"><b>UIHongChongReins</b>
<input type="hidden" name="UIAction" value="submit">
CenterCode <input name="CenterCode" value="<%=v(request,"CenterCode")%>"><br>
AccPeriod <input name="AccPeriod" value="<%=v(request,"AccPeriod")%>"><br>
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
