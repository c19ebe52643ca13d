<%@ include file="/visa/common/top.jspf" %>
<h2>UIVsStorageIni : approve</h2>
<form method="post" action="<%=ctx%>/visa/UIVsStorageSave.do"><b>UIVsStorageSave</b>
<input type="hidden" name="EditType" value="approve">
<input type="hidden" name="checkboxSelect" value="0"><input type="hidden" name="checkboxSelect" value=""><input type="hidden" name="count" value="1">
<input type="hidden" name="visaCode" value="<%=v(request,"vsStorageVisaCode")%>"><input type="hidden" name="pressBatchNo" value="<%=v(request,"vsStoragePressBatchNo")%>">
<input type="submit" value="approve"></form>
<p>kind: <span id="visaKindName"><visa:codeToName codeType="VisaKind" name="vsStorageDto" property="visaKind" scope="request"/></span> paid: <span id="paidFlagName"><visa:codeToName codeType="PaidFlag" name="vsStorageDto" property="paidFlag" scope="request"/></span></p>
<%@ include file="/visa/common/show.jspf" %>
