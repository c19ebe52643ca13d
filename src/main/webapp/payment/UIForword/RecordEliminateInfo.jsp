<%@ include file="/payment/common/top.jspf" %>
<h2>UIForword : RecordEliminateInfo</h2>
<% String dir = "UIForword"; %>
<%@ include file="/payment/UIPrpJRecordEliminateProcess/query.jspf" %>
<%@ include file="/visa/common/show.jspf" %>
