package com.seldabex.servletexec;

/**
 * Stand-in for ServletExec's class of this name: only the static
 * members that the JSPCompiler sets and reads.
 */

public class ServletExec {
  // Line separator
  public static String NL;
  // Operating system name
  public static String OS;
  // File separator
  public static String FS;
  // Working directory
  public static String WD;
  // True when running on JDK 1.2 or greater
  public static boolean JDK12;
}
