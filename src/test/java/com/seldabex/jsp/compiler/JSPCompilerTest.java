/*
 * Tests the JSPCompiler end to end: each test writes pages into a fresh temporary root, runs the
 * compiler against it and a temporary working directory, then checks the printed text and the
 * files generated under org/apache/jsp. The compile helper calls main in this JVM and captures
 * System.out. The compileInChild helper starts a separate java process with the same classpath and
 * reads its merged output, for runs where the compiler ends the process.
 */
package com.seldabex.jsp.compiler;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.seldabex.servletexec.JSP10Servlet;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Tests of the JSPCompiler, run on pages written into a temporary
 * root document directory.
 */

public class JSPCompilerTest {

  /**
   * JUnit makes a new folder before each test and deletes it afterwards, so pages and generated
   * files never carry over between tests.
   */
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  // Root document directory and working directory
  private File root;
  private File wd;

  /**
   * Create the root and working directories.
   */

  @Before
  public void setUp() throws IOException {
    root = tmp.newFolder("root");
    wd = tmp.newFolder("wd");
  }

  /**
   * Write a page under the root.
   */

  private void page(String path, String text) throws IOException {
    File f = new File(root, path);
    // Creates nested directories such as d/e for a path like "d/e/y.jsp".
    f.getParentFile().mkdirs();
    Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
  }

  /**
   * Return true if the generated file landed in the working directory.
   */

  private boolean generated(String path) {
    // Generated files mirror the page's directory under the org/apache/jsp package path, so
    // /d/x.jsp yields d/x_jsp.class.
    return new File(wd, "org/apache/jsp/" + path).isFile();
  }

  /**
   * Run the JSPCompiler on the root and working directories, and
   * return what it printed.
   */

  private String compile(String... args) {
    // The caller's arguments come first and -r and -w follow, so compile("-u", "/a.jsp") passes
    // six arguments.
    String[] all = new String[args.length + 4];
    System.arraycopy(args, 0, all, 0, args.length);
    all[args.length] = "-r";
    all[args.length + 1] = root.getPath();
    all[args.length + 2] = "-w";
    all[args.length + 3] = wd.getPath();
    PrintStream out = System.out;
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    // The finally block restores System.out even if main throws, so later tests print normally.
    System.setOut(new PrintStream(buf, true));
    try {
      JSPCompiler.main(all);
    }
    finally {
      System.setOut(out);
    }
    return buf.toString();
  }

  /**
   * Run the JSPCompiler in a child java process, since it exits, and
   * return what it printed.
   */

  private String compileInChild(String... args) throws Exception {
    String[] cmd = new String[args.length + 4];
    // Uses the running JVM's java and classpath so the child can load JSPCompiler and Jasper.
    cmd[0] = System.getProperty("java.home") + "/bin/java";
    cmd[1] = "-cp";
    cmd[2] = System.getProperty("java.class.path");
    cmd[3] = JSPCompiler.class.getName();
    System.arraycopy(args, 0, cmd, 4, args.length);
    // Merges stderr into stdout so error messages are captured too; reading to end of stream
    // returns only once the child closes its output.
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    p.waitFor();
    return out;
  }

  @Test
  public void compilesOnePage() throws IOException {
    page("a.jsp", "<p><%= 1 + 1 %></p>");
    String out = compile("-u", "/a.jsp");
    assertTrue(out, out.contains("Compiled the JSP page   : /a.jsp"));
    assertTrue(generated("a_jsp.java"));
    assertTrue(generated("a_jsp.class"));
  }

  @Test
  public void compilerIsInitializedWithNoInitParameters() throws Exception {
    JSP10Servlet compiler = new JSP10Servlet();
    // The root needs a trailing separator because getRealPath joins it directly to the path
    // without its slash: "/a.jsp" becomes root plus "a.jsp".
    compiler.init(new JSPServletConfig(new JSPServletContext(root.getPath() + File.separator)));
    assertFalse(compiler.getInitParameterNames().hasMoreElements());
    assertFalse(compiler.getServletContext().getInitParameterNames().hasMoreElements());
  }

  @Test
  public void compilesDirectoryAndSubDirectoriesWithS() throws IOException {
    page("d/x.jsp", "x");
    page("d/e/y.jsp", "y");
    compile("-u", "/d/");
    assertTrue(generated("d/x_jsp.class"));
    // Without -s only pages directly in d are compiled, so y.jsp in d/e is not compiled until the
    // second run.
    assertFalse(generated("d/e/y_jsp.class"));
    compile("-u", "/d", "-s");
    assertTrue(generated("d/e/y_jsp.class"));
  }

  @Test
  public void compilesOnlyPagesWithTheExtension() throws IOException {
    page("d/a.htm", "a");
    page("d/b.jsp", "b");
    compile("-u", "/d/", "-e", "htm");
    assertTrue(generated("d/a_htm.class"));
    // With -e htm only the .htm page is compiled, and b.jsp is skipped entirely.
    assertFalse(generated("d/b_jsp.java"));
  }

  @Test
  public void reportsPageThatDoesNotCompile() throws IOException {
    page("bad.jsp", "<% int x = ; %>");
    String out = compile("-u", "/bad.jsp");
    assertTrue(out, out.contains("JSPCompiler exception"));
    assertFalse(out, out.contains("Compiled the JSP page"));
    assertFalse(generated("bad_jsp.class"));
  }

  @Test
  public void reportsPageNotUnderTheRoot() throws Exception {
    // nothing.jsp is never written, so the compiler must stop before initializing and leave the
    // working directory empty.
    String out = compileInChild("-u", "/nothing.jsp", "-r", root.getPath(), "-w", wd.getPath());
    assertTrue(out, out.contains("ERROR: JSPCompiler cannot find the JSP page at the following location:"));
    assertTrue(out, out.contains(new File(root, "nothing.jsp").getPath()));
    assertFalse(out, out.contains("Initializing JSP10Servlet"));
    assertFalse(new File(wd, "org").exists());
  }

  @Test
  public void printsUsageForBadArguments() throws Exception {
    // cases and errors pair up by index; the empty expected error matches any output, so the
    // no-argument case checks only the usage text.
    String[][] cases = {
      {},
      {"-u", "/a.jsp", "-x"},
      {"-u", "/a.jsp", "-w"}
    };
    String[] errors = {
      "",
      "ERROR: The option -x is not recognized.",
      "ERROR: The option -w is missing a value."
    };
    for (int i = 0; i < cases.length; i++) {
      String out = compileInChild(cases[i]);
      assertTrue(out, out.contains(errors[i]));
      assertTrue(out, out.contains("usage: java [-options] com.seldabex.jsp.compiler.JSPCompiler"));
      assertTrue(out, out.contains("examples:"));
      assertTrue(out, out.contains("JSPCompiler.jar must be in the classpath"));
      assertFalse(out, out.contains("The URL is"));
    }
  }
}
