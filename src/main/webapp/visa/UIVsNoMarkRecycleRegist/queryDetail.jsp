<%@ include file="/visa/common/top.jspf" %>
<h2>UIVsNoMarkRecycleRegist : queryDetail</h2>
<form method="post" action="<%=ctx%>/visa/UIVsNoMarkRecycleRegist.do"><b>UIVsNoMarkRecycleRegist</b>
<input type="hidden" name="UIAction" value="delete">
<input type="hidden" name="recycleID" value="">recycleID[] <input name="recycleID" value="<%=v(request,"recycleID")%>"><br>
<input type="submit" value="delete"></form>
<%@ include file="/visa/common/show.jspf" %>
