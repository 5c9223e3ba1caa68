/*
 * Entry point the component uses to inject a PushLogFragment's fields.
 */
package com.valradex.mobile.PushNotifications;

public interface PushLogFragment_GeneratedInjector {
  void injectPushLogFragment(PushLogFragment pushLogFragment);
}
