<%@ include file="/payment/common/top.jspf" %>
<h2>UIVsProvideQueryRead : confirmResult</h2>
<% String paging = "ConfirmInputList"; %>
<%@ include file="/payment/visaquery/UIVsProvideQueryRead/query.jspf" %>
<%@ include file="/visa/common/show.jspf" %>
