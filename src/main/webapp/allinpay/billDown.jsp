<%@ include file="/allinpay/common/top.jspf" %>
<h2>Allinpay bill download</h2>
<form method="post" action="<%=ctx%>/allinpay/billDown.do">
strPayRefUnit <input name="strPayRefUnit" value="<%=v(request,"strPayRefUnit")%>"> <br>
merchantID <input name="merchantID" value="<%=v(request,"merchantID")%>"> <br>
contfee <input name="contfee" value="<%=v(request,"contfee")%>"> 1=with fee<br>
startDay <input name="startDay" value="<%=v(request,"startDay")%>"> yyyy-MM-dd<br>
endDay <input name="endDay" value="<%=v(request,"endDay")%>"> yyyy-MM-dd<br>
status <input name="status" value="<%=v(request,"status")%>"> 0=success,1=failed<br>
selectType <input name="selectType" value="<%=v(request,"selectType")%>"> 0=submit time,1=finish time<br>
settacct <input name="settacct" value="<%=v(request,"settacct")%>"> <br>
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
