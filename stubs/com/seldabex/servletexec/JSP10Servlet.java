package com.seldabex.servletexec;

import java.io.File;

import javax.servlet.http.HttpServlet;

import org.apache.jasper.JspC;

/**
 * Stand-in for ServletExec's JSP page compiler of this name: it hands
 * each page to Apache Jasper's JspC, which generates the servlet source
 * and compiles it into the working directory.
 */

public class JSP10Servlet extends HttpServlet {

  // Gives the working directory for generated files
  private InfoIntf info;

  /**
   * Set the host information.
   */

  public void setServletHostInfo(InfoIntf info) {
    this.info = info;
  }

  /**
   * Compile the JSP page at the URI.  Throws Ant's BuildException,
   * with Jasper's message, for a page that does not compile.
   */

  public void getServlet(String uri) {
    JspC jspc = new JspC();
    // The pages are found under the root document directory
    jspc.setUriroot(getServletContext().getRealPath("/"));
    jspc.setOutputDir(info.getServletsFolder());
    // JspC needs the page's full path, since the root may be relative
    jspc.setJspFiles(new File(getServletContext().getRealPath(uri)).getAbsolutePath());
    // Compile the generated source into classes too
    jspc.setCompile(true);
    jspc.execute();
  }
}
