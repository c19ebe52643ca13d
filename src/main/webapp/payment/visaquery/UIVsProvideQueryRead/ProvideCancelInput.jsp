<%@ include file="/payment/common/top.jspf" %>
<h2>UIVsProvideQueryRead : ProvideCancelInput</h2>
<% String paging = "list"; %>
<%@ include file="/payment/visaquery/UIVsProvideQueryRead/query.jspf" %>
<%@ include file="/visa/common/show.jspf" %>
