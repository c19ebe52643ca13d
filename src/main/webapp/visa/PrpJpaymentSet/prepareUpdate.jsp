<%@ include file="/visa/common/top.jspf" %>
<h2>PrpJpaymentSet : prepareUpdate</h2>
<form method="post" action="<%=ctx%>/visa/PrpJpaymentSet.do"><b>PrpJpaymentSet</b>
<input type="hidden" name="method" value="update">
<input type="hidden" name="prpDcodeCodeType" value="<%=v(request,"prpDcodeCodeType")%>">
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
