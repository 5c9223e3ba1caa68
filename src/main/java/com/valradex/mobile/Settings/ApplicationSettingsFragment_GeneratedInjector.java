/*
 * Declares the one call that fills an ApplicationSettingsFragment's injected fields.
 */
package com.valradex.mobile.Settings;

public interface ApplicationSettingsFragment_GeneratedInjector {
  void injectApplicationSettingsFragment(ApplicationSettingsFragment applicationSettingsFragment);
}
