<%@ include file="/visa/common/top.jspf" %>
<h2>UIInvoiceCancelQuery : InvoiceCancelQueryList</h2>
<form method="post" action="<%=ctx%>/visa/UIRecycleInputIni.do"><b>UIRecycleInputIni</b>
EditType <input name="EditType" value="<%=v(request,"EditType")%>"><br>
recycleID <input name="recycleID" value="<%=v(request,"recycleID")%>"><br>
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
