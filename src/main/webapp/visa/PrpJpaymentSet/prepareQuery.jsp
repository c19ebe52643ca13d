<%@ include file="/visa/common/top.jspf" %>
<h2>PrpJpaymentSet : prepareQuery</h2>
<form method="post" action="<%=ctx%>/visa/PrpJpaymentSet.do"><b>PrpJpaymentSet</b>
<input type="hidden" name="method" value="query">
<input type="hidden" name="prpDcodeCodeType" value="<%=v(request,"prpDcodeCodeType")%>">
<input type="submit" value="query"></form>
<form method="post" action="<%=ctx%>/visa/PrpJpaymentSet.do"><b>PrpJpaymentSet</b>
<input type="hidden" name="method" value="prepareInsert">
<input type="hidden" name="prpDcodeCodeType" value="<%=v(request,"prpDcodeCodeType")%>">
<input type="submit" value="new"></form>
<%@ include file="/visa/common/show.jspf" %>
