<%@ include file="/visa/common/top.jspf" %>
<h2>UIDossierConfirmQuery : DossierConfirmList</h2>
<form method="post" action="<%=ctx%>/visa/UIInvoiceDestroy.do"><b>UIInvoiceDestroy</b>
<input type="hidden" name="actionType" value="confirm">
dossierNo[] <input name="dossierNo" value="<%=v(request,"dossierNo")%>"><br>
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
