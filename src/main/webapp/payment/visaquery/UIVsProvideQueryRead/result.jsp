<%@ include file="/payment/common/top.jspf" %>
<h2>UIVsProvideQueryRead : result</h2>
<% String paging = null; %>
<%@ include file="/payment/visaquery/UIVsProvideQueryRead/query.jspf" %>
<%@ include file="/visa/common/show.jspf" %>
