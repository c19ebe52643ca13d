<%@ include file="/visa/common/top.jspf" %>
<h2>UIVsStorageIni : delete</h2>
<form method="post" action="<%=ctx%>/visa/UIVsStorageSave.do"><b>UIVsStorageSave</b>
<input type="hidden" name="EditType" value="delete">
<input type="hidden" name="checkboxSelect" value="0"><input type="hidden" name="checkboxSelect" value=""><input type="hidden" name="count" value="1">
<input type="hidden" name="visaCode" value="<%=v(request,"vsStorageVisaCode")%>"><input type="hidden" name="pressBatchNo" value="<%=v(request,"vsStoragePressBatchNo")%>">
<input type="submit" value="delete"></form>
<%@ include file="/visa/common/show.jspf" %>
