package com.seldabex.jsp.compiler;

import com.seldabex.servletexec.JSP10Servlet;
import com.seldabex.servletexec.ServletExec;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;

/**
 * This JSP compiler provides a command line interface to our JSP10Servlet
 * compiler.  Simply provide a JSP page, or a directory of JSP pages, and
 * each page will be compiled into a servlet.
 */

public class JSPCompiler {
  // Command line arguments
  private String url;
  private String wd;
  private String root;
  private String ext;
  private boolean recurse;

  /**
   * Constructor.
   */

  public JSPCompiler(String args[]) {
    try {

      // Must run first: the defaults just below read ServletExec.WD, and the separator checks read
      // ServletExec.FS, both of which are set here. It also exits with status 0 on a 1.1 runtime.
      initServletExecMembers();

      // Initialize member variables
      url = null;
      // Both directories default to user.dir, so running from /home/app gives /home/app/ once the
      // separator is appended below.
      wd = ServletExec.WD;
      root = ServletExec.WD;
      ext = ".jsp";
      // url stays null unless -u is given. In that case readArguments returns false and
      // displayUsage exits the JVM, so url is never null past that check.
      recurse = false;
      // Read command line arguments
      if (!readArguments(args)) {
        // Bad arguments, display usage and exit
        displayUsage();
      }
      // String transformations
      if (!url.startsWith("/")) {
        // URL must start with slash
        url = "/" + url;
      }
      // The separator is appended only when absent, so it is never doubled: /tmp/out becomes
      // /tmp/out/, and /tmp/out/ is left as is.
      if (!wd.endsWith(ServletExec.FS)) {
        // Working directory must end with file separator
        wd += ServletExec.FS;
      }
      if (!root.endsWith(ServletExec.FS)) {
        // Root directory must end with file separator
        root += ServletExec.FS;
      }
      // Display the arguments
      System.out.println(" ");
      System.out.println("The URL is                     :  " + url);
      System.out.println("The working directory is       :  " + wd);
      System.out.println("The root document directory is :  " + root);
      System.out.println("The JSP page extension is      :  " + ext);

      // Create a config to pass to the page compiler
      JSPServletContext context = new JSPServletContext(root);
      // info and config share one context instance, so the compiler and the getRealPath lookup
      // below resolve pages against the same root.
      JSPInfoIntf info = new JSPInfoIntf(wd, context);
      JSPServletConfig config = new JSPServletConfig(context);

      // Make sure the JSP page exists under the root dir
      String jspPage = context.getRealPath(url);
      // jspPage is the url mapped under root by the context. It is checked here, before any
      // compiler is created.
      File f = new File(jspPage);
      if (!f.exists()) {
        System.out.println("");
        System.out.println("ERROR: JSPCompiler cannot find the JSP page at the following location:");
        System.out.println("       " + jspPage);
        System.out.println("");
        System.out.println("Make sure the root document directory is set to the correct location.");
        // Let's bail
        System.exit(0);
      }

      // Create the Page Compiler
      JSP10Servlet compiler = new JSP10Servlet();
      System.out.println(" ");
      System.out.println("Initializing JSP10Servlet");
      compiler.setServletHostInfo(info);
      // Here f is known to exist. A plain file is compiled on its own, and anything else is
      // scanned as a directory, with '/' appended to url so entry names can be joined onto it.
      compiler.init(config);

      // Is this a URI or a directory
      if (f.isFile()) {
        // It's a URI
        compilePage(compiler, url);
      }
      else {
        // It's a directory
        if (!url.endsWith("/")) {
          // URL must end with slash
          url += "/";
        }
        // Scan the directory for JSP pages to compile
        compileDir(compiler, url, f);
      }
    }
    catch (Exception e) {
      // Failures are printed, not rethrown, so main returns normally. A missing class usually
      // means a jar is absent, which is why the classpath note is shown.
      System.out.println("JSPCompiler exception: " + e);
      if (e instanceof ClassNotFoundException) {
        displayNote();
      }
      e.printStackTrace();
    }
    catch (Error e) {
      // Errors are caught too, since an absent jar surfaces as NoClassDefFoundError rather than as
      // an Exception.
      System.out.println("JSPCompiler error: " + e);
      if (e instanceof NoClassDefFoundError) {
        displayNote();
      }
      e.printStackTrace();
    }
  }

  /**
   * Set the ServletExec class variables needed by the page compiler,
   * since we are running outside the ServletExec engine.
   */

  private void initServletExecMembers() {
    // These are global static fields on ServletExec. Outside the engine nothing else sets them, so
    // they are filled from system properties.
    ServletExec.NL = System.getProperty("line.separator");
    ServletExec.OS = System.getProperty("os.name");
    ServletExec.FS = System.getProperty("file.separator");
    ServletExec.WD = System.getProperty("user.dir");
    // Require JDK 1.2 or greater
    if (System.getProperty("java.version").startsWith("1.1")) {
      System.out.println("");
      System.out.println("ERROR: JSPCompiler requires JDK/JRE 1.2 or greater.");
      System.exit(0);
    }
    // Set unconditionally, because any 1.1 runtime has already exited above.
    ServletExec.JDK12 = true;
  }


  /**
   * Read command line arguments.
   *
   * @return            true if all arguments were read successfully.
   */

  private boolean readArguments(String args[]) {
    int i;
    // Options are read left to right and matched exactly. A repeated option overrides the earlier
    // one, and -s is the only option without a value.
    for (i = 0; i < args.length; i++) {
      if (args[i].equals("-u")) {
        // URL of the JSP page or directory
        if (i+1 >= args.length) {
          System.out.println("");
          System.out.println("ERROR: The option " + args[i] + " is missing a value.");
          return false;
        }
        // The bound check stops an option given last from reading past the array. The
        // pre-increment consumes the value so the loop skips it.
        url = args[++i];
      }
      else if (args[i].equals("-w")) {
        // Working directory
        if (i+1 >= args.length) {
          System.out.println("");
          System.out.println("ERROR: The option " + args[i] + " is missing a value.");
          return false;
        }
        wd = args[++i];
      }
      else if (args[i].equals("-r")) {
        // Root document directory
        if (i+1 >= args.length) {
          System.out.println("");
          System.out.println("ERROR: The option " + args[i] + " is missing a value.");
          return false;
        }
        root = args[++i];
      }
      else if (args[i].equals("-e")) {
        // JSP page extension
        if (i+1 >= args.length) {
          System.out.println("");
          System.out.println("ERROR: The option " + args[i] + " is missing a value.");
          return false;
        }
        ext = args[++i];
        // Does it start with .
        if (ext.charAt(0) != '.') {
          // jspx becomes .jspx. An empty value makes charAt(0) throw
          // StringIndexOutOfBoundsException, which the constructor's catch reports.
          ext = "." + ext;
        }
      }
      else if (args[i].equals("-s")) {
        // Recurse directory
        recurse = true;
      }
      else {
        System.out.println("");
        System.out.println("ERROR: The option " + args[i] + " is not recognized.");
        return false;
      }
    }
    // Now check for mandatory arguments
    if (url == null) {
      // A missing -u prints no error line of its own; the caller shows the usage text instead.
      return false;
    }
    return true;
  }

  /**
   * Display usage if the command line arguments are bad.
   */

  private void displayUsage() {
    // Never returns: this ends with System.exit(0).
    System.out.println(" ");
    System.out.println("usage: java [-options] com.seldabex.jsp.compiler.JSPCompiler [-arguments]");
    System.out.println(" ");
    System.out.println("where options are the java interpreter options and arguments include:");
    System.out.println(" ");
    System.out.println("    -u <URL>                      URL of JSP page or directory of JSP pages");
    System.out.println("                                  to be compiled.");
    System.out.println("                                    (mandatory)");
    System.out.println("    -w <working directory>        Directory for generated *.java/*.class files.");
    System.out.println("                                    (default=current directory)");
    System.out.println("    -r <root document directory>  Root directory for the JSP pages.");
    System.out.println("                                    (default=current directory)");
    System.out.println("    -s                            Compile JSP pages in all sub-directories of");
    System.out.println("                                  the directory specified by -u.");
    System.out.println("    -e                            Extension for JSP pages.");
    System.out.println("                                    (default=.jsp)");

      // Display some examples
      displayExamples();

      // Display a reminder about the classpath
    displayNote();
    // Bail from here
    System.exit(0);
  }

  /**
   * Display some examples to the screen.
   */

  private void displayExamples() {
    System.out.println(" ");
    System.out.println("examples:");
    System.out.println("    java com.seldabex.jsp.compiler.JSPCompiler -u /sales/index.jsp");
    System.out.println("    java com.seldabex.jsp.compiler.JSPCompiler -u /sales/");
    System.out.println("    java com.seldabex.jsp.compiler.JSPCompiler -u /sales/ -s");
    System.out.println(" ");
  }

  /**
   * Display messages about classpath to the screen.
   */

  private void displayNote() {
    System.out.println(" ");
    System.out.println("NOTE:");
    System.out.println("    ServletExec42.jar, servlet.jar, jndi.jar, jaxp-api.jar, xercesImpl.jar,");
    System.out.println("    sax.jar, dom.jar, tools.jar and JSPCompiler.jar must be in the classpath.");
    System.out.println("    Also, all of the classes referenced by the JSP Page must be in the classpath too.");
    System.out.println(" ");
  }

  /**
   * Compile the JSP page.
   */

  private void compilePage(JSP10Servlet compiler, String jspPage) throws IOException {
    System.out.println(" ");
    System.out.println("Compiling the JSP page  : " + jspPage);
    // The servlet returned by getServlet is not kept.
    compiler.getServlet(jspPage);
    System.out.println("Compiled the JSP page   : " + jspPage);
  }

  /**
   * Scan the directory for JSP pages to compile.
   */

  private void compileDir(JSP10Servlet compiler, String jspDir, File dir) throws IOException {
    // We only want the JSP files
    String JSPs[] = dir.list(new JSPFilter(ext));
    // Compile each JSP page
    for (int i = 0; i < JSPs.length; i++) {
      // Entries are bare names joined onto jspDir, which always ends with '/': /sales/ plus
      // index.jsp gives /sales/index.jsp. URLs use '/' whatever FS is.
      compilePage(compiler, jspDir + JSPs[i]);
    }
    // Do they want to recurse
    if (recurse) {
      // Build a list of all sub-directories
      String Dirs[] = dir.list(new DirFilter());
      // The pages of a directory are compiled before any of its sub-directories, depth first.
      for (int i = 0; i < Dirs.length; i++) {
        // The trailing '/' keeps the join rule for the child's pages. The File is built relative
        // to dir, not to root.
        compileDir(compiler, jspDir + Dirs[i] + "/", new File(dir, Dirs[i]));
      }
    }
  }

  /**
   * Main entry point.
   */

  public static void main(String args[]) {
    // All work, including exiting, happens inside the constructor.
    new JSPCompiler(args);
  }

  /**
   * Make sure the filename is a JSP file.
   */

  class JSPFilter implements FilenameFilter {

    private String ext;

    /**
     * A non-static inner class, so an enclosing JSPCompiler is needed to create it.
     */
    public JSPFilter(String ext) {
      this.ext = ext;
    }

    /**
     * Return true if the name is a file that ends with ext.
     */

    public boolean accept(File dir, String name) {
      // Is this a JSP file
      if (new File(dir, name).isFile() && name.endsWith(ext)) {
        // The match is case-sensitive: with .jsp, a.JSP is skipped. A directory named x.jsp is
        // also skipped, because isFile is checked.
        return true;
      }
      return false;
    }
  }

  /**
   * Build a list of all sub-directories of this directory.
   */

  class DirFilter implements FilenameFilter {

    public DirFilter() {
    }

    /**
     * Return true if the file is a directory.
     */

    public boolean accept(File dir, String name) {
      // Is this a sub-directory
      return new File(dir, name).isDirectory();
    }
  }
}
