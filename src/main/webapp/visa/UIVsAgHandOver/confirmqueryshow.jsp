<%@ include file="/visa/common/top.jspf" %>
<h2>UIVsAgHandOver : confirmqueryshow</h2>
<form method="post" action="<%=ctx%>/visa/UIVsAgHandOver.do"><b>UIVsAgHandOver</b>
<input type="hidden" name="UIAction" value="confirm">
<input type="hidden" name="handOverId" value="">handOverId <input name="handOverId" value="<%=v(request,"handOverId")%>"><br>
<input type="submit" value="confirm"></form>
<%@ include file="/visa/common/show.jspf" %>
