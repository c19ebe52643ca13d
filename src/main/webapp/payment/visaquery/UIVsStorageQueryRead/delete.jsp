<%@ include file="/payment/common/top.jspf" %>
<h2>UIVsStorageQueryRead : delete</h2>
<% String paging = "DeleteContinue"; %>
<%@ include file="/payment/visaquery/UIVsStorageQueryRead/query.jspf" %>
<%@ include file="/visa/common/show.jspf" %>
