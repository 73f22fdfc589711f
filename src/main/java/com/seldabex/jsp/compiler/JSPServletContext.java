package com.seldabex.jsp.compiler;

import com.seldabex.servletexec.Context;
import com.seldabex.servletexec.ServletExec;

import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.EventListener;
import java.util.Map;
import java.util.Set;

import javax.servlet.Filter;
import javax.servlet.FilterRegistration;
import javax.servlet.RequestDispatcher;
import javax.servlet.Servlet;
import javax.servlet.ServletContext;
import javax.servlet.ServletRegistration;
import javax.servlet.SessionCookieConfig;
import javax.servlet.SessionTrackingMode;
import javax.servlet.descriptor.JspConfigDescriptor;

/**
 * This ServletContext implementation is rooted at the root document
 * directory.  It is used to find the JSP pages to compile; its other
 * methods are trimmed to nothing for the JSPCompiler.
 */

public class JSPServletContext implements ServletContext, Context {

  // The root document directory, ending with the file separator
  private String root;

  /**
   * Constructor.
   */

  public JSPServletContext(String root) {
    // getRealPath appends the page path straight onto root, so root must end with the file
    // separator. With root "/www/" and FS "/", getRealPath("/d/a.jsp") gives "/www/d/a.jsp" and
    // getRealPath("/") gives root itself. Paths passed to it must start with a slash, because the
    // first character is dropped unchecked. ServletExec.FS must be set before the first call.
    this.root = root;
  }

  /**
   * Not implemented.
   */

  public String getContextPath() {
    return null;
  }

  /**
   * Not implemented.
   */

  public ServletContext getContext(String uripath) {
    return null;
  }

  /**
   * Not implemented.
   */

  public int getMajorVersion() {
    // The servlet version reads as 0.0, and the effective version below does the same.
    return 0;
  }

  /**
   * Not implemented.
   */

  public int getMinorVersion() {
    return 0;
  }

  /**
   * Not implemented.
   */

  public int getEffectiveMajorVersion() {
    return 0;
  }

  /**
   * Not implemented.
   */

  public int getEffectiveMinorVersion() {
    return 0;
  }

  /**
   * Not implemented.
   */

  public String getMimeType(String file) {
    return null;
  }

  /**
   * Not implemented.
   */

  public Set<String> getResourcePaths(String path) {
    return null;
  }

  /**
   * Not implemented.
   */

  public URL getResource(String path) {
    // No resources are served here; pages are reached only through getRealPath.
    return null;
  }

  /**
   * Not implemented.
   */

  public InputStream getResourceAsStream(String path) {
    return null;
  }

  /**
   * Not implemented.
   */

  public RequestDispatcher getRequestDispatcher(String path) {
    return null;
  }

  /**
   * Not implemented.
   */

  public RequestDispatcher getNamedDispatcher(String name) {
    return null;
  }

  /**
   * Not implemented.
   */

  public Servlet getServlet(String name) {
    return null;
  }

  /**
   * Not implemented.
   */

  public Enumeration<Servlet> getServlets() {
    return null;
  }

  /**
   * Not implemented.
   */

  public Enumeration<String> getServletNames() {
    return null;
  }

  /**
   * Not implemented.
   */

  public void log(String msg) {
  }

  /**
   * Not implemented.
   */

  public void log(Exception exception, String msg) {
  }

  /**
   * Not implemented.
   */

  public void log(String message, Throwable throwable) {
  }

  /**
   * Return the file under the root document directory for a URL path
   * that starts with a slash.
   */

  public String getRealPath(String path) {
    // Drop the leading slash and use the file separator
    return root + path.substring(1).replace("/", ServletExec.FS);
  }

  /**
   * Not implemented.
   */

  public String getServerInfo() {
    return null;
  }

  /**
   * Not implemented.
   */

  public String getInitParameter(String name) {
    // Every name gives null, which matches the empty list from getInitParameterNames.
    return null;
  }

  /**
   * Return the names of the context's init parameters.  For the
   * JSPCompiler, we return an empty enumeration.
   */

  public Enumeration<String> getInitParameterNames() {
    // This gives an empty enumeration rather than null, because callers such as JSPCompilerTest
    // call hasMoreElements on it, which would throw NullPointerException on null.
    return Collections.emptyEnumeration();
  }

  /**
   * Not implemented.
   */

  public boolean setInitParameter(String name, String value) {
    // Nothing is stored, so getInitParameterNames stays empty even after this call.
    return false;
  }

  /**
   * Not implemented.
   */

  public Object getAttribute(String name) {
    // Every attribute reads as null, since setAttribute stores nothing.
    return null;
  }

  /**
   * Not implemented.
   */

  public Enumeration<String> getAttributeNames() {
    // Unlike getInitParameterNames this gives null, so callers must check for null before
    // enumerating.
    return null;
  }

  /**
   * Not implemented.
   */

  public void setAttribute(String name, Object object) {
  }

  /**
   * Not implemented.
   */

  public void removeAttribute(String name) {
  }

  /**
   * Not implemented.
   */

  public String getServletContextName() {
    return null;
  }

  /**
   * Not implemented.
   */

  public ServletRegistration.Dynamic addServlet(String servletName, String className) {
    return null;
  }

  /**
   * Not implemented.
   */

  public ServletRegistration.Dynamic addServlet(String servletName, Servlet servlet) {
    return null;
  }

  /**
   * Not implemented.
   */

  public ServletRegistration.Dynamic addServlet(String servletName, Class<? extends Servlet> servletClass) {
    return null;
  }

  /**
   * Not implemented.
   */

  public ServletRegistration.Dynamic addJspFile(String jspName, String jspFile) {
    return null;
  }

  /**
   * Not implemented.
   */

  public <T extends Servlet> T createServlet(Class<T> c) {
    return null;
  }

  /**
   * Not implemented.
   */

  public ServletRegistration getServletRegistration(String servletName) {
    return null;
  }

  /**
   * Not implemented.
   */

  public Map<String, ? extends ServletRegistration> getServletRegistrations() {
    return null;
  }

  /**
   * Not implemented.
   */

  public FilterRegistration.Dynamic addFilter(String filterName, String className) {
    return null;
  }

  /**
   * Not implemented.
   */

  public FilterRegistration.Dynamic addFilter(String filterName, Filter filter) {
    return null;
  }

  /**
   * Not implemented.
   */

  public FilterRegistration.Dynamic addFilter(String filterName, Class<? extends Filter> filterClass) {
    return null;
  }

  /**
   * Not implemented.
   */

  public <T extends Filter> T createFilter(Class<T> c) {
    return null;
  }

  /**
   * Not implemented.
   */

  public FilterRegistration getFilterRegistration(String filterName) {
    return null;
  }

  /**
   * Not implemented.
   */

  public Map<String, ? extends FilterRegistration> getFilterRegistrations() {
    return null;
  }

  /**
   * Not implemented.
   */

  public SessionCookieConfig getSessionCookieConfig() {
    return null;
  }

  /**
   * Not implemented.
   */

  public void setSessionTrackingModes(Set<SessionTrackingMode> sessionTrackingModes) {
  }

  /**
   * Not implemented.
   */

  public Set<SessionTrackingMode> getDefaultSessionTrackingModes() {
    return null;
  }

  /**
   * Not implemented.
   */

  public Set<SessionTrackingMode> getEffectiveSessionTrackingModes() {
    return null;
  }

  /**
   * Not implemented.
   */

  public void addListener(String className) {
  }

  /**
   * Not implemented.
   */

  public <T extends EventListener> void addListener(T t) {
  }

  /**
   * Not implemented.
   */

  public void addListener(Class<? extends EventListener> listenerClass) {
  }

  /**
   * Not implemented.
   */

  public <T extends EventListener> T createListener(Class<T> c) {
    return null;
  }

  /**
   * Not implemented.
   */

  public JspConfigDescriptor getJspConfigDescriptor() {
    return null;
  }

  /**
   * Not implemented.
   */

  public ClassLoader getClassLoader() {
    return null;
  }

  /**
   * Not implemented.
   */

  public void declareRoles(String... roleNames) {
  }

  /**
   * Not implemented.
   */

  public String getVirtualServerName() {
    return null;
  }

  /**
   * Not implemented.
   */

  public int getSessionTimeout() {
    return 0;
  }

  /**
   * Not implemented.
   */

  public void setSessionTimeout(int sessionTimeout) {
  }

  /**
   * Not implemented.
   */

  public String getRequestCharacterEncoding() {
    return null;
  }

  /**
   * Not implemented.
   */

  public void setRequestCharacterEncoding(String encoding) {
  }

  /**
   * Not implemented.
   */

  public String getResponseCharacterEncoding() {
    return null;
  }

  /**
   * Not implemented.
   */

  public void setResponseCharacterEncoding(String encoding) {
  }
}
