<%@ include file="/visa/common/top.jspf" %>
<h2>PrpJpaymentSet : prepareInsert</h2>
<form method="post" action="<%=ctx%>/visa/PrpJpaymentSet.do"><b>PrpJpaymentSet</b>
<input type="hidden" name="method" value="insert">
<input type="hidden" name="prpDcodeCodeType" value="<%=v(request,"prpDcodeCodeType")%>">
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
