<%@ include file="/visa/common/top.jspf" %>
<h2>PrpJinvoiceLocked : prepareInsert</h2>
<form method="post" action="<%=ctx%>/visa/PrpJinvoiceLocked.do"><b>PrpJinvoiceLocked</b>
<input type="hidden" name="method" value="insert">
AgentCode <input name="AgentCode" value=""><br>
AgreementNo <input name="AgreementNo" value=""><br>
Handler1Code <input name="Handler1Code" value=""><br>
SettleType <input name="SettleType" value=""><br>
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
