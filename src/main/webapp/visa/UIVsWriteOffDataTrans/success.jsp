<%@ include file="/visa/common/top.jspf" %>
<h2>UIVsWriteOffDataTrans : success</h2>
<form method="post" action="<%=ctx%>/visa/UIVsWriteOffDataTrans.do"><b>UIVsWriteOffDataTrans</b>
<input type="hidden" name="UIAction" value="datatrans">
visaCode <input name="visaCode" value="<%=v(request,"visaCode")%>"><br>
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
