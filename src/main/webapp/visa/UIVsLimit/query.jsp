<%@ include file="/visa/common/top.jspf" %>
<h2>UIVsLimit : query</h2>
<form method="post" action="<%=ctx%>/visa/UIVsLimit.do"><b>UIVsLimit</b>
<input type="hidden" name="UIAction" value="update">
userCode <input name="userCode" value="<%=v(request,"vsLimitUserCode")%>"><br>
userType <input name="userType" value="<%=v(request,"vsLimitUserType")%>"><br>
visaCode <input name="visaCode" value="<%=v(request,"vsLimitVisaCode")%>"><br>
<input type="submit" value="change"></form>
<form method="post" action="<%=ctx%>/visa/UIVsLimit.do"><b>UIVsLimit</b>
<input type="hidden" name="UIAction" value="delete">
<input type="hidden" name="userCode" value="">userCode <input name="userCode" value="<%=v(request,"vsLimitUserCode")%>"><br>
<input type="hidden" name="userType" value="">userType <input name="userType" value="<%=v(request,"vsLimitUserType")%>"><br>
<input type="hidden" name="visaCode" value="">visaCode <input name="visaCode" value="<%=v(request,"vsLimitVisaCode")%>"><br>
<input type="submit" value="delete"></form>
<%@ include file="/visa/common/show.jspf" %>
