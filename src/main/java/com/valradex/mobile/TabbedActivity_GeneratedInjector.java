/*
 * Declares one method that injects the fields of a given TabbedActivity.
 */
package com.valradex.mobile;

public interface TabbedActivity_GeneratedInjector {
  void injectTabbedActivity(TabbedActivity tabbedActivity);
}
