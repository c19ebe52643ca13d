<%@ page contentType="text/html; charset=UTF-8" %><% response.sendRedirect(request.getContextPath() + "/visa/logon/Logon.jsp?UIAction=LogOn"); %>
