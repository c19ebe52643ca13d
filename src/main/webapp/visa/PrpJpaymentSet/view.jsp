<%@ include file="/visa/common/top.jspf" %>
<h2>PrpJpaymentSet : view</h2>
<form method="post" action="<%=ctx%>/visa/PrpJpaymentSet.do"><b>PrpJpaymentSet</b>
<input type="hidden" name="method" value="prepareUpdate">
<input type="hidden" name="checkboxSelect" value="0">
<input type="hidden" name="prpDcodeCodeCode" value="<%=v(request,"prpDcodeCodeCode")%>">
<input type="hidden" name="prpDcodeCodeType" value="<%=v(request,"prpDcodeCodeType")%>">
<input type="submit" value="change"></form>
<form method="post" action="<%=ctx%>/visa/PrpJpaymentSet.do"><b>PrpJpaymentSet</b>
<input type="hidden" name="method" value="delete">
<input type="hidden" name="checkboxSelect" value="0">
<input type="hidden" name="prpDcodeCodeCode" value="<%=v(request,"prpDcodeCodeCode")%>">
<input type="hidden" name="prpDcodeCodeType" value="<%=v(request,"prpDcodeCodeType")%>">
<input type="submit" value="delete"></form>
<%@ include file="/visa/common/show.jspf" %>
