<%@ include file="/allinpay/common/top.jspf" %>
<h2>Allinpay transaction result query</h2>
<form method="post" action="<%=ctx%>/allinpay/queryTrade.do">
strPayRefUnit <input name="strPayRefUnit" value="<%=v(request,"strPayRefUnit")%>"> <br>
merchantID <input name="merchantID" value="<%=v(request,"merchantID")%>"> <br>
querySN <input name="querySN" value="<%=v(request,"querySN")%>"> <br>
status <input name="status" value="<%=v(request,"status").length() == 0 ? "2" : v(request,"status")%>"> 0=success,1=failed,2=all<br>
type <input name="type" value="<%=v(request,"type").length() == 0 ? "1" : v(request,"type")%>"> 0=submit,1=finish<br>
startDay <input name="startDay" value="<%=v(request,"startDay")%>"> yyyy-MM-dd<br>
endDay <input name="endDay" value="<%=v(request,"endDay")%>"> yyyy-MM-dd<br>
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
