<%@ include file="/visa/common/top.jspf" %>
<h2>UIVsAccount : accountPrintQuery</h2>
<form method="post" action="<%=ctx%>/visa/UIVsAccount.do"><b>UIVsAccount</b>
accepterCode <input name="accepterCode" value="<%=v(request,"accepterCode")%>"><br>
accepterName <input name="accepterName" value="<%=v(request,"accepterName")%>"><br>
accountID[] <input name="accountID" value="<%=v(request,"accountID")%>"><br>
conditions <input name="conditions" value="<%=v(request,"conditions")%>"><br>
pageNo <input name="pageNo" value="<%=v(request,"pageNo").length() == 0 ? "1" : v(request,"pageNo")%>"><br>
paidflag <input name="paidflag" value="<%=v(request,"paidflag")%>"><br>
PaidFlag <input name="PaidFlag" value="<%=v(request,"PaidFlag")%>"><br>
printerycode <input name="printerycode" value="<%=v(request,"printerycode")%>"><br>
printeryname <input name="printeryname" value="<%=v(request,"printeryname")%>"><br>
provideid[] <input name="provideid" value="<%=v(request,"provideid")%>"><br>
rowsPerPage <input name="rowsPerPage" value="<%=v(request,"rowsPerPage").length() == 0 ? "20" : v(request,"rowsPerPage")%>"><br>
settledFlag <input name="settledFlag" value="<%=v(request,"settledFlag")%>"><br>
UIAction <input name="UIAction" value="<%=v(request,"UIAction")%>"><br>
visaCode[] <input name="visaCode" value="<%=v(request,"visaCode")%>"><br>
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
