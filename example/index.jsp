<%@ page contentType="text/html" %>
<html><body>
<p>Hello, the time is <%= new java.util.Date() %>.</p>
</body></html>
