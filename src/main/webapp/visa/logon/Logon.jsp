<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><html><head><title>log on</title></head><body>
<h2>log on</h2>
<% if (request.getAttribute("logonFailed") != null || "false".equals(request.getParameter("failed"))) { %><p id="message">user code, password or company is not valid</p><% } %>
<form method="post" action="<%=request.getContextPath()%>/visa/UILogon.do">
<input type="hidden" name="UIAction" value="LogOn">
<table>
<tr><td>userCode</td><td><input name="userCode"></td></tr>
<tr><td>password</td><td><input type="password" name="password"></td></tr>
<tr><td>comCode</td><td><input name="comCode"></td></tr>
<tr><td>centerCode</td><td><input name="centerCode"></td></tr>
</table>
<input type="submit" value="log on">
</form>
</body></html>
