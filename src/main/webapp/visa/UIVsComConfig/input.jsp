<%@ include file="/visa/common/top.jspf" %>
<h2>UIVsComConfig : input</h2>
<form method="post" action="<%=ctx%>/visa/UIVsComConfig.do"><b>UIVsComConfig</b>
<input type="hidden" name="UIAction" value="inputSave">
<input type="hidden" name="comCodeName" value="">comCodeName <input name="comCodeName" value="<%=v(request,"comCodeName")%>"><br>
<input type="hidden" name="visaCodeName" value="">visaCodeName <input name="visaCodeName" value="<%=v(request,"visaCodeName")%>"><br>
<input type="hidden" name="vsCodeCompanyComCode" value="">vsCodeCompanyComCode <input name="vsCodeCompanyComCode" value="<%=v(request,"vsCodeCompanyComCode")%>"><br>
<input type="hidden" name="vsCodeCompanyVisaCode" value="">vsCodeCompanyVisaCode <input name="vsCodeCompanyVisaCode" value="<%=v(request,"vsCodeCompanyVisaCode")%>"><br>
<input type="submit" value="submit"></form>
<%@ include file="/visa/common/show.jspf" %>
