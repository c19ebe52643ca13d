<%@ include file="/visa/common/top.jspf" %>
<h2>PrpJpaymentSet : prepareQuery</h2>
<form method="post" action="<%=ctx%>/visa/PrpJpaymentSet.do"><b>PrpJpaymentSet</b>
checkboxSelect[] <input name="checkboxSelect" value="<%=v(request,"checkboxSelect")%>"><br>
prpDcodeCodeCode <input name="prpDcodeCodeCode" value="<%=v(request,"prpDcodeCodeCode")%>"><br>
prpDcodeCodeType <input name="prpDcodeCodeType" value="<%=v(request,"prpDcodeCodeType")%>"><br>
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
