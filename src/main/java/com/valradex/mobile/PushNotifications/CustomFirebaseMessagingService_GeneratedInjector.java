/*
 * Entry point the component uses to inject a CustomFirebaseMessagingService's fields.
 */
package com.valradex.mobile.PushNotifications;

public interface CustomFirebaseMessagingService_GeneratedInjector {
  void injectCustomFirebaseMessagingService(
      CustomFirebaseMessagingService customFirebaseMessagingService);
}
