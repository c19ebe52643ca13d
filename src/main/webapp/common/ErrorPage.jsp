<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" isErrorPage="true" %><%
    Throwable err = (Throwable) request.getAttribute("org.apache.struts.action.EXCEPTION");
    if (err == null) err = (Throwable) request.getAttribute("javax.servlet.error.exception");
    if (err == null) err = exception;
    String msg = err == null ? "" : (err.getMessage() == null ? err.toString() : err.getMessage());
    msg = msg.replaceAll("&", "&amp;").replaceAll("<", "&lt;").replaceAll(">", "&gt;");
%><html><head><title>error</title></head><body>
<h2>error</h2>
<p id="message"><%=msg%></p>
<p><a href="<%=request.getContextPath()%>/visa/logon/Logon.jsp?UIAction=LogOn">log on</a> | <a href="javascript:history.back()">back</a></p>
</body></html>
