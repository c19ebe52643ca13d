<%@ include file="/allinpay/common/top.jspf" %>
<h2>Allinpay account balance (history) query</h2>
<form method="post" action="<%=ctx%>/allinpay/ahQuery.do">
strPayRefUnit <input name="strPayRefUnit" value="<%=v(request,"strPayRefUnit")%>"> <br>
merchantID <input name="merchantID" value="<%=v(request,"merchantID")%>"> <br>
acctNo <input name="acctNo" value="<%=v(request,"acctNo")%>"> <br>
startDay <input name="startDay" value="<%=v(request,"startDay")%>"> yyyy-MM-dd<br>
endDay <input name="endDay" value="<%=v(request,"endDay")%>"> yyyy-MM-dd<br>
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
