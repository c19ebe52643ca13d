<%@ include file="/payment/common/top.jspf" %>
<h2>UIVsStorageQueryRead : show</h2>
<% String paging = "QueryContinue"; %>
<%@ include file="/payment/visaquery/UIVsStorageQueryRead/query.jspf" %>
<%@ include file="/visa/common/show.jspf" %>
