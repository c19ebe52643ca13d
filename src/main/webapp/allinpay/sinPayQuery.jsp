<%@ include file="/allinpay/common/top.jspf" %>
<h2>ChinaPay single pay query (paid packs)</h2>
<form method="post" action="<%=ctx%>/allinpay/sinPayQuery.do">
merId <input name="merId" value="<%=v(request,"merId")%>"> <br>
merDate1 <input name="merDate1" value="<%=v(request,"merDate1")%>"> yyyy-M-d<br>
merDate2 <input name="merDate2" value="<%=v(request,"merDate2")%>"> yyyy-M-d<br>
openBank <input name="openBank" value="<%=v(request,"openBank")%>"> <br>
bankAccount <input name="bankAccount" value="<%=v(request,"bankAccount")%>"> <br>
receiverfullname <input name="receiverfullname" value="<%=v(request,"receiverfullname")%>"> <br>
packNo <input name="packNo" value="<%=v(request,"packNo")%>"> <br>
<input type="hidden" name="version" value="20090501">
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
