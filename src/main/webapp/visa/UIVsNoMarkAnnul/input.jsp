<%@ include file="/visa/common/top.jspf" %>
<h2>UIVsNoMarkAnnul : input</h2>
<form method="post" action="<%=ctx%>/visa/UIVsNoMarkAnnul.do"><b>UIVsNoMarkAnnul</b>
<input type="hidden" name="UIAction" value="inputSave">
userType <input name="userType" value="<%=v(request,"DZSYS")%>"><br>
<input type="hidden" name="visaStatus" value="">visaStatus <input name="visaStatus" value="<%=v(request,"visaStatus")%>"><br>
vsExhaustApproverCode <input name="vsExhaustApproverCode" value="<%=v(request,"vsExhaustApproverCode")%>"><br>
vsExhaustApproverName <input name="vsExhaustApproverName" value="<%=v(request,"vsExhaustApproverName")%>"><br>
vsExhaustHandlerCode <input name="vsExhaustHandlerCode" value="<%=v(request,"vsExhaustHandlerCode")%>"><br>
vsExhaustHandlerName <input name="vsExhaustHandlerName" value="<%=v(request,"vsExhaustHandlerName")%>"><br>
<input type="hidden" name="vsExhaustOperateExplain" value="">vsExhaustOperateExplain <input name="vsExhaustOperateExplain" value="<%=v(request,"vsExhaustOperateExplain")%>"><br>
<input type="hidden" name="vsExhaustQuantity" value="">vsExhaustQuantity <input name="vsExhaustQuantity" value="<%=v(request,"vsExhaustQuantity")%>"><br>
vsExhaustUserCode <input name="vsExhaustUserCode" value="<%=v(request,"vsExhaustUserCode")%>"><br>
vsExhaustUserName <input name="vsExhaustUserName" value="<%=v(request,"vsExhaustUserName")%>"><br>
<input type="hidden" name="vsExhaustVisaCode" value="">vsExhaustVisaCode <input name="vsExhaustVisaCode" value="<%=v(request,"vsExhaustVisaCode")%>"><br>
<input type="hidden" name="vsExhaustVisaKind" value=""><input type="hidden" name="vsExhaustVisaKind" value="1">
<input type="hidden" name="vsExhaustVisaName" value="">vsExhaustVisaName <input name="vsExhaustVisaName" value="<%=v(request,"vsExhaustVisaName")%>"><br>
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
