/*
 * Declares the one call that fills a SettingsFragment's injected fields.
 */
package com.valradex.mobile.Settings;

public interface SettingsFragment_GeneratedInjector {
  void injectSettingsFragment(SettingsFragment settingsFragment);
}
