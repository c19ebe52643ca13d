<%@ include file="/payment/common/top.jspf" %>
<h2>UIVsStorageQueryRead : update</h2>
<% String paging = "update"; %>
<%@ include file="/payment/visaquery/UIVsStorageQueryRead/query.jspf" %>
<%@ include file="/visa/common/show.jspf" %>
