package com.seldabex.jsp.compiler;

import java.util.Collections;
import java.util.Enumeration;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;

/**
 * This is an implementation of a ServletConfig passed into the
 * page compiler.  It has access to the JSPServletContext.
 */

public class JSPServletConfig implements ServletConfig {

  // The JSPServletContext
  private JSPServletContext context;

  /**
   * Constructor.
   */

  public JSPServletConfig(JSPServletContext context) {
    // The same context instance that JSPInfoIntf returns.
    this.context = context;
  }

  /**
   * Return the JSPServletContext.
   */

  public ServletContext getServletContext() {
    return context;
  }

  /**
   * Return a configuration parameter placed in the servlet's
   * descriptor.  For the JSPCompiler, we return null.
   */

  public String getInitParameter(String name) {
    return null;
  }

  /**
   * Return the names of the configuration parameters placed in the
   * servlet's descriptor.  For the JSPCompiler, we return an empty
   * enumeration.
   */

  public Enumeration getInitParameterNames() {
    // Returns an empty enumeration, not null. Together with getInitParameter returning null, this
    // describes a config with no init parameters.
    return Collections.emptyEnumeration();
  }

  /**
   * Return the name used for the servlet.  For the JSPCompiler,
   * we return "JSPCompiler".
   */

  public String getServletName() {
    // A fixed name, the same for every page compiled.
    return "JSPCompiler";
  }
}
