/*
 * Entry point the component uses to inject a CloseAppWatcher's fields.
 */
package com.valradex.mobile.PushNotifications;

public interface CloseAppWatcher_GeneratedInjector {
  void injectCloseAppWatcher(CloseAppWatcher closeAppWatcher);
}
