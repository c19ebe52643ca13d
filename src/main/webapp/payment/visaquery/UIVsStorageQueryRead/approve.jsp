<%@ include file="/payment/common/top.jspf" %>
<h2>UIVsStorageQueryRead : approve</h2>
<% String paging = "approve"; %>
<%@ include file="/payment/visaquery/UIVsStorageQueryRead/query.jspf" %>
<%@ include file="/visa/common/show.jspf" %>
