/*
 * Fills four injected fields of a CustomFirebaseMessagingService: push notification service, push
 * notification repository, servers repository and logger. The providers are stored at construction
 * and read only when injectMembers runs, so nothing is resolved until an instance is handed in.
 * Each value read goes through a public static setter that writes the field.
 */
package com.valradex.mobile.PushNotifications;

import com.valradex.mobile.core.common.services.Logger;
import com.valradex.mobile.core.common.services.ServersRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomFirebaseMessagingService_MembersInjector implements MembersInjector<CustomFirebaseMessagingService> {
  private final Provider<PushNotificationService> pushNotificationServiceProvider;

  private final Provider<PushNotificationRepositoryImpl> pushNotificationRepositoryProvider;

  private final Provider<ServersRepository> serversRepositoryProvider;

  private final Provider<Logger> loggerProvider;

  public CustomFirebaseMessagingService_MembersInjector(
      Provider<PushNotificationService> pushNotificationServiceProvider,
      Provider<PushNotificationRepositoryImpl> pushNotificationRepositoryProvider,
      Provider<ServersRepository> serversRepositoryProvider, Provider<Logger> loggerProvider) {
    this.pushNotificationServiceProvider = pushNotificationServiceProvider;
    this.pushNotificationRepositoryProvider = pushNotificationRepositoryProvider;
    this.serversRepositoryProvider = serversRepositoryProvider;
    this.loggerProvider = loggerProvider;
  }

  public static MembersInjector<CustomFirebaseMessagingService> create(
      Provider<PushNotificationService> pushNotificationServiceProvider,
      Provider<PushNotificationRepositoryImpl> pushNotificationRepositoryProvider,
      Provider<ServersRepository> serversRepositoryProvider, Provider<Logger> loggerProvider) {
    return new CustomFirebaseMessagingService_MembersInjector(pushNotificationServiceProvider, pushNotificationRepositoryProvider, serversRepositoryProvider, loggerProvider);
  }

  @Override
  public void injectMembers(CustomFirebaseMessagingService instance) {
    // Assignment order is service, repository, servers repository, then logger. If a provider
    // fails, the fields after it stay untouched while the earlier ones are already set, and the
    // logger is the last field to become available.
    injectPushNotificationService(instance, pushNotificationServiceProvider.get());
    injectPushNotificationRepository(instance, pushNotificationRepositoryProvider.get());
    injectServersRepository(instance, serversRepositoryProvider.get());
    injectLogger(instance, loggerProvider.get());
  }

  public static void injectPushNotificationService(CustomFirebaseMessagingService instance,
      PushNotificationService pushNotificationService) {
    instance.pushNotificationService = pushNotificationService;
  }

  public static void injectPushNotificationRepository(CustomFirebaseMessagingService instance,
      PushNotificationRepositoryImpl pushNotificationRepository) {
    // Uses the same PushNotificationRepositoryImpl type as the watcher and log adapter in this
    // package. Whether they all get the same object depends on how that type is bound.
    instance.pushNotificationRepository = pushNotificationRepository;
  }

  public static void injectServersRepository(CustomFirebaseMessagingService instance,
      ServersRepository serversRepository) {
    instance.serversRepository = serversRepository;
  }

  public static void injectLogger(CustomFirebaseMessagingService instance, Logger logger) {
    // This is a direct write with no null check, so the service's logger field must be visible to
    // this package.
    instance.logger = logger;
  }
}
