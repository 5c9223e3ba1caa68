/*
 * Declares one method that injects the fields of a given TabbedFragment.
 */
package com.valradex.mobile;

public interface TabbedFragment_GeneratedInjector {
  void injectTabbedFragment(TabbedFragment tabbedFragment);
}
