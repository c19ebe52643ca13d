<%@ include file="/visa/common/top.jspf" %>
<h2>UIVsNoMarkRecycleConfirm : initial</h2>
<form method="post" action="<%=ctx%>/visa/UIVsNoMarkRecycleConfirm.do"><b>UIVsNoMarkRecycleConfirm</b>
<input type="hidden" name="UIAction" value="input">
<input type="submit" value="input"></form>
<%@ include file="/visa/common/show.jspf" %>
