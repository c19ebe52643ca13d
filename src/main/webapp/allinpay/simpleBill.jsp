<%@ include file="/allinpay/common/top.jspf" %>
<h2>Allinpay simple bill of a settlement day</h2>
<form method="post" action="<%=ctx%>/allinpay/simpleBill.do">
strPayRefUnit <input name="strPayRefUnit" value="<%=v(request,"strPayRefUnit")%>"> <br>
SETTDAY <input name="SETTDAY" value="<%=v(request,"SETTDAY")%>"> yyyyMMdd<br>
MERID <input name="MERID" value="<%=v(request,"MERID")%>"> <br>
CONTFEE <input name="CONTFEE" value="<%=v(request,"CONTFEE")%>"> <br>
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
