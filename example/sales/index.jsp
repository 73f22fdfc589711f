<%@ page contentType="text/html" %>
<html><body>
<% for (int i = 1; i <= 3; i++) { %>
<p>Sale <%= i %></p>
<% } %>
</body></html>
