<%@ include file="/visa/common/top.jspf" %>
<h2>UIVsStorageQuery : show</h2>
<form method="post" action="<%=ctx%>/visa/UIVsStorageIni.do"><b>UIVsStorageIni</b>
<input type="hidden" name="EditType" value="show">
pressBatchNo <input name="pressBatchNo" value="<%=v(request,"pressBatchNo")%>"><br>
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
