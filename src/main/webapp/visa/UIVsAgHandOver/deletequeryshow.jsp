<%@ include file="/visa/common/top.jspf" %>
<h2>UIVsAgHandOver : deletequeryshow</h2>
<form method="post" action="<%=ctx%>/visa/UIVsAgHandOver.do"><b>UIVsAgHandOver</b>
<input type="hidden" name="UIAction" value="delete">
handOverId <input name="handOverId" value="<%=v(request,"handOverId")%>"><br>
<input type="submit" value="delete"></form>
<%@ include file="/visa/common/show.jspf" %>
