<%@ include file="/visa/common/top.jspf" %>
<h2>UIVsNoMarkRecycleConfirm : queryDetail</h2>
<form method="post" action="<%=ctx%>/visa/UIVsNoMarkRecycleConfirm.do"><b>UIVsNoMarkRecycleConfirm</b>
<input type="hidden" name="UIAction" value="makeSure">
<input type="hidden" name="recycleID" value="">recycleID[] <input name="recycleID" value="<%=v(request,"recycleID")%>"><br>
<input type="submit" value="makeSure"></form>
<%@ include file="/visa/common/show.jspf" %>
