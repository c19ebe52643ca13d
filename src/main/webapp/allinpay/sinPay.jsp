<%@ include file="/allinpay/common/top.jspf" %>
<h2>ChinaPay single pay</h2>
<form method="post" action="<%=ctx%>/allinpay/sinPay.do">
merId <input name="merId" value="<%=v(request,"merId")%>"> <br>
merDate <input name="merDate" value="<%=v(request,"merDate")%>"> yyyyMMdd<br>
merSeqId <input name="merSeqId" value="<%=v(request,"merSeqId")%>"> <br>
cardNo <input name="cardNo" value="<%=v(request,"cardNo")%>"> <br>
usrName <input name="usrName" value="<%=v(request,"usrName")%>"> <br>
openBank <input name="openBank" value="<%=v(request,"openBank")%>"> <br>
prov <input name="prov" value="<%=v(request,"prov")%>"> <br>
city <input name="city" value="<%=v(request,"city")%>"> <br>
transAmt <input name="transAmt" value="<%=v(request,"transAmt")%>"> fen<br>
purpose <input name="purpose" value="<%=v(request,"purpose")%>"> <br>
subBank <input name="subBank" value="<%=v(request,"subBank")%>"> <br>
flag <input name="flag" value="<%=v(request,"flag")%>"> <br>
<input type="hidden" name="version" value="20090501">
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
