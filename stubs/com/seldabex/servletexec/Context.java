package com.seldabex.servletexec;

/**
 * Stand-in for ServletExec's interface of this name: the context that
 * an InfoIntf returns.
 */

public interface Context {
}
