/*
 * Declares one method that injects dependencies into a PushSettingsFragment.
 */
package com.valradex.mobile.PushNotifications;

public interface PushSettingsFragment_GeneratedInjector {
  void injectPushSettingsFragment(PushSettingsFragment pushSettingsFragment);
}
