<%@ include file="/payment/common/top.jspf" %>
<h2>session timed out</h2>
<p id="message">Your session has ended. Please log on again.</p>
</body></html>
