<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><%
    Throwable err = (Throwable) request.getAttribute("org.apache.struts.action.EXCEPTION");
%><html><head><title>session timed out</title></head><body>
<h2>AdminTimeOut</h2>
<p id="message"><%=err == null ? "" : String.valueOf(err.getMessage()).replaceAll("<", "&lt;")%></p>
<p><a href="<%=request.getContextPath()%>/visa/logon/Logon.jsp?UIAction=LogOn">log on again</a></p>
</body></html>
