<%@ include file="/payment/common/top.jspf" %>
<h2>UIDailyCloseMontoringDeal : show</h2>

<form method="post" action="<%=ctx%>/payment/UIDailyCloseMontoringDeal.do"><b>UIDailyCloseMontoringDeal</b>
<input type="hidden" name="EditType" value="payref">
PayRefNo <input name="PayRefNo" value="<%=v(request,"PayRefNo")%>"><br>
<input type="submit" value="payref"></form>
<%@ include file="/visa/common/show.jspf" %>
