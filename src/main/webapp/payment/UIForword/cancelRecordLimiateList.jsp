<%@ include file="/payment/common/top.jspf" %>
<h2>UIForword : cancelRecordLimiateList</h2>
<% String dir = "UIForword"; %>
<%@ include file="/payment/UIPrpJRecordEliminateProcess/query.jspf" %>
<%@ include file="/payment/UIPrpJRecordEliminateProcess/info.jspf" %>
<%@ include file="/visa/common/show.jspf" %>
