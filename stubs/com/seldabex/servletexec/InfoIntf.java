package com.seldabex.servletexec;

/**
 * Stand-in for ServletExec's interface of this name: only what the
 * JSP10Servlet stand-in calls.
 */

public interface InfoIntf {

  /**
   * Return the working directory for generated files.
   */

  String getServletsFolder();
}
