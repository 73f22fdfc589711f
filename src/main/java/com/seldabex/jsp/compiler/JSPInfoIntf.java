package com.seldabex.jsp.compiler;

import com.seldabex.servletexec.Context;
import com.seldabex.servletexec.FileCacheInfo;
import com.seldabex.servletexec.InfoIntf;
import com.seldabex.servletexec.JSServletConfig;

import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.Servlet;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/**
 * This InfoIntf implementation trims the methods to those used
 * by the JSPCompiler.  It is used to pass the working directory
 * for generated files to the page compiler.
 */

public class JSPInfoIntf implements InfoIntf {

  // The working directory for generated files
  private String pageCompileFolder;
  private JSPServletContext context;

  /**
   * Constructor.
   */

  public JSPInfoIntf (String pageCompileFolder, JSPServletContext context) {
    this.pageCompileFolder= pageCompileFolder;
    this.context = context;
  }

  /**
   * Return the working directory for generated files.
   */

  public String getServletsFolder() {
    // This is the -w working directory, which already ends with the file separator. Per the usage
    // text, generated .java and .class files go here.
    return pageCompileFolder;
  }

  /**
   * Return the JSPServletContext.
   */

  public Context getContext() {
    // The same JSPServletContext instance that JSPServletConfig holds.
    return context;
  }

  /**
   * Return true if we are being called by servlet code running
   * on the servletrunner.
   */

  public boolean isAppServlet() {
    // Always false here.
    return false;
  }

  /**
   * Return true if an HTTP Error page should be returned to the browser.
   */

  public boolean ReturnErrorPage(String str, ServletRequest req, ServletResponse res) {
    return false;
  }

  /**
   * Return the host name.
   */

  public String getServerHost() {
    // A fixed name, since no real server is running.
    return "www.compiler-host.example";
  }

  /**
   * Return the username.
   */

  public String getUsername() {
    return null;
  }

  /**
   * Return the password.
   */

  public String getPassword() {
    return null;
  }

  /**
   * Mapping from suffix to servlet name.
   *
   * @return      null for the JSPCompiler.
   */

  public Vector getSuffixAliases() {
    // Returns null, not an empty Vector. The other collection getters below do the same.
    return null;
  }

  /**
   * Suffix servlets.
   *
   * @return      null for the JSPCompiler.
   */

  public Vector getSuffixServlets() {
    return null;
  }

  /**
   * Cached servlets.
   *
   * @return      null for the JSPCompiler.
   */

  public Hashtable getServlets() {
    return null;
  }

  /**
   * Not implemented.
   */

  public void destroyServlet(Servlet s) {
  }

  /**
   * Not implemented.
   */

  public Hashtable getServletsUntrusted() {
    return null;
  }

  /**
   * Not implemented.
   */

  public Hashtable getServletsLastMod() {
    return null;
  }

  /**
   * Not implemented.
   */

  public Hashtable getServletsLock() {
    return null;
  }

  /**
   * Not implemented.
   */

  public String GetClassFileName(String name) {
    return null;
  }

  /**
   * Not implemented.
   */

  public String GetZipJarFileName(String type,  String name) {
    return null;
  }

  /**
   * Return that we have sufficient permissions.
   */

  public boolean getNetworkingListen() {
    // Every permission getter returns true, so every permission check is granted.
    return true;
  }

  /**
   * Return that we have sufficient permissions.
   */

  public boolean getNetworkingConnect() {
    return true;
  }

  /**
   * Return that we have sufficient permissions.
   */

  public boolean getExecute() {
    return true;
  }

  /**
   * Return that we have sufficient permissions.
   */

  public boolean getLink() {
    return true;
  }

  /**
   * Return that we have sufficient permissions.
   */

  public boolean getPropertiesRead() {
    return true;
  }

  /**
   * Return that we have sufficient permissions.
   */

  public boolean getPropertiesWrite() {
    return true;
  }

  /**
   * Return that we have sufficient permissions.
   */

  public boolean getClassloader() {
    return true;
  }

  /**
   * Return that we have sufficient permissions.
   */

  public boolean getSetFactory() {
    return true;
  }

  /**
   * Return that we have sufficient permissions.
   */

  public boolean getPrintJobAccess() {
    return true;
  }

  /**
   * Return that we have sufficient permissions.
   */

  public boolean getClipboardAccess() {
    return true;
  }

  /**
   * The directories we have read permissions.
   *
   * @return      null for the JSPCompiler.
   */

  public Vector getReadDirs() {
    return null;
  }

  /**
   * The directories we have write permissions.
   *
   * @return      null for the JSPCompiler.
   */

  public Vector getWriteDirs() {
    return null;
  }

  /**
   * The taglib URIs.
   *
   * @return      null for the JSPCompiler.
   */

  public Hashtable getTagLibs() {
    return null;
  }

  /**
   * The location.
   *
   * @return      null for the JSPCompiler.
   */

  public String getLocation() {
    return null;
  }

  /**
   * The internal taglib URIs.
   *
   * @return      null for the JSPCompiler.
   */

  public Hashtable getTagLibsInternal() {
    return null;
  }

  /**
   * Return a cached file.
   *
   * @return      null for the JSPCompiler.
   */

  public FileCacheInfo getCachedFile(String name) {
    return null;
  }

  /**
   * Cache a file.  Not implemented.
   */

  public void putCachedFile(String fileName, FileCacheInfo file) {
  }

  /**
   * Whether file caching is enabled.
   *
   * @return      false for the JSPCompiler.
   */

  public boolean isCacheEnabled() {
    // Caching is off: getCachedFile always returns null, and putCachedFile discards what it is
    // given.
    return false;
  }

  /**
   * Return the context path.
   *
   * @return      null for the JSPCompiler.
   */

  public String getContextPath() {
    // No context path: pages are addressed from the root directory.
    return null;
  }

  /**
   * Return this JSPServlet's config.
   *
   * @return      null for the JSPCompiler.
   */

  public JSServletConfig getServletConfig(String servletName) {
    return null;
  }
}
