package com.seldabex.servletexec;

/**
 * Stand-in for ServletExec's class of this name: named only in
 * InfoIntf signatures.
 */

public class JSServletConfig {
}
