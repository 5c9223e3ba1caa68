/*
 * Declares one method that injects the fields of a given PushNotificationActivity.
 */
package com.valradex.mobile;

public interface PushNotificationActivity_GeneratedInjector {
  void injectPushNotificationActivity(PushNotificationActivity pushNotificationActivity);
}
