<%@ include file="/visa/common/top.jspf" %>
<h2>UIVsNoMarkRecycleRegist : fail</h2>
<form method="post" action="<%=ctx%>/visa/UIVsNoMarkRecycleRegist.do"><b>UIVsNoMarkRecycleRegist</b>
<input type="hidden" name="UIAction" value="input">
<input type="submit" value="input"></form>
<%@ include file="/visa/common/show.jspf" %>
