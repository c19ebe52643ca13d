<%@ include file="/payment/common/top.jspf" %>
<h2>UIPrpJdailyCloseProcess : prepareQuery</h2>

<form method="post" action="<%=ctx%>/payment/UIPrpJdailyCloseProcess.do">
UIAction <input name="UIAction" value="<%=v(request,"UIAction")%>"><br>
CloseDate <input name="CloseDate" value="<%=v(request,"CloseDate")%>"><br>
CloseDateSign <input name="CloseDateSign" value="<%=v(request,"CloseDateSign")%>"><br>
currency <input name="currency" value="<%=v(request,"currency")%>"><br>
unitCode <input name="unitCode" value="<%=v(request,"unitCode")%>"><br>
centerCode <input name="centerCode" value="<%=v(request,"centerCode")%>"><br>
operateDate <input name="operateDate" value="<%=v(request,"operateDate")%>"><br>
closeStatus <input name="closeStatus" value="<%=v(request,"closeStatus")%>"><br>
unitCodeSign <input name="unitCodeSign" value="<%=v(request,"unitCodeSign")%>"><br>
centerCodeSign <input name="centerCodeSign" value="<%=v(request,"centerCodeSign")%>"><br>
currencySign <input name="currencySign" value="<%=v(request,"currencySign")%>"><br>
operateDateSign <input name="operateDateSign" value="<%=v(request,"operateDateSign")%>"><br>
closeStatusSign <input name="closeStatusSign" value="<%=v(request,"closeStatusSign")%>"><br>
unitType <input name="unitType" value="<%=v(request,"unitType")%>"><br>
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
