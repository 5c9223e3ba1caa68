/*
 * Declares a single method, injectMainActivity, taking one MainActivity and returning nothing.
 */
package com.valradex.mobile;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
