<%@ include file="/payment/common/top.jspf" %>
<h2>UIPrpJRecordEliminateProcess : RecordEliminateInfo</h2>
<% String dir = "UIPrpJRecordEliminateProcess"; %>
<%@ include file="/payment/UIPrpJRecordEliminateProcess/query.jspf" %>
<%@ include file="/visa/common/show.jspf" %>
