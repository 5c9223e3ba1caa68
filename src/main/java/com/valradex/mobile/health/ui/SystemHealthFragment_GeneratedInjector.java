/*
 * Declares the single hook through which a SystemHealthFragment receives its injected
 * dependencies.
 */
package com.valradex.mobile.health.ui;

public interface SystemHealthFragment_GeneratedInjector {
  void injectSystemHealthFragment(SystemHealthFragment systemHealthFragment);
}
