<%@ include file="/visa/common/top.jspf" %>
<h2>UIVsStorageIni : show</h2>
<p>kind: <span id="visaKindName"><visa:codeToName codeType="VisaKind" name="vsStorageDto" property="visaKind" scope="request"/></span> paid: <span id="paidFlagName"><visa:codeToName codeType="PaidFlag" name="vsStorageDto" property="paidFlag" scope="request"/></span></p>
<%@ include file="/visa/common/show.jspf" %>
