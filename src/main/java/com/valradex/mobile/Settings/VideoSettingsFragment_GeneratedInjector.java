/*
 * Declares a single injection entry point taking a VideoSettingsFragment and returning nothing.
 */
package com.valradex.mobile.Settings;

public interface VideoSettingsFragment_GeneratedInjector {
  void injectVideoSettingsFragment(VideoSettingsFragment videoSettingsFragment);
}
