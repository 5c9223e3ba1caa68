/*
 * Fills the four injected fields of a CloseAppWatcher: logger, server connection manager,
 * shared-preference repository and push notification repository. The constructor stores one
 * provider per field. injectMembers draws a value from each provider and routes it through a
 * public static setter that assigns the field directly, so callers holding ready values can also
 * use the setters one at a time.
 */
package com.valradex.mobile.PushNotifications;

import com.valradex.mobile.Network.ConnectionServerManager;
import com.valradex.mobile.core.common.services.Logger;
import com.valradex.mobile.core.common.services.SharedPrefRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CloseAppWatcher_MembersInjector implements MembersInjector<CloseAppWatcher> {
  private final Provider<Logger> loggerProvider;

  private final Provider<ConnectionServerManager> connectionServerManagerProvider;

  private final Provider<SharedPrefRepository> sharedPrefRepositoryProvider;

  /**
   * The provider is typed to PushNotificationRepositoryImpl, so the value handed to the watcher is
   * always that class rather than some other implementation.
   */
  private final Provider<PushNotificationRepositoryImpl> pushNotificationRepositoryProvider;

  public CloseAppWatcher_MembersInjector(Provider<Logger> loggerProvider,
      Provider<ConnectionServerManager> connectionServerManagerProvider,
      Provider<SharedPrefRepository> sharedPrefRepositoryProvider,
      Provider<PushNotificationRepositoryImpl> pushNotificationRepositoryProvider) {
    this.loggerProvider = loggerProvider;
    this.connectionServerManagerProvider = connectionServerManagerProvider;
    this.sharedPrefRepositoryProvider = sharedPrefRepositoryProvider;
    this.pushNotificationRepositoryProvider = pushNotificationRepositoryProvider;
  }

  public static MembersInjector<CloseAppWatcher> create(Provider<Logger> loggerProvider,
      Provider<ConnectionServerManager> connectionServerManagerProvider,
      Provider<SharedPrefRepository> sharedPrefRepositoryProvider,
      Provider<PushNotificationRepositoryImpl> pushNotificationRepositoryProvider) {
    return new CloseAppWatcher_MembersInjector(loggerProvider, connectionServerManagerProvider, sharedPrefRepositoryProvider, pushNotificationRepositoryProvider);
  }

  @Override
  public void injectMembers(CloseAppWatcher instance) {
    // Providers are queried in field order, logger first and push notification repository last. If
    // a provider throws, the fields set before it keep their new values and the later ones stay
    // unchanged.
    injectLogger(instance, loggerProvider.get());
    injectConnectionServerManager(instance, connectionServerManagerProvider.get());
    injectSharedPrefRepository(instance, sharedPrefRepositoryProvider.get());
    injectPushNotificationRepository(instance, pushNotificationRepositoryProvider.get());
  }

  public static void injectLogger(CloseAppWatcher instance, Logger logger) {
    // Each setter is a bare assignment, so the target field must be non-private and is overwritten
    // even with null.
    instance.logger = logger;
  }

  public static void injectConnectionServerManager(CloseAppWatcher instance,
      ConnectionServerManager connectionServerManager) {
    instance.connectionServerManager = connectionServerManager;
  }

  public static void injectSharedPrefRepository(CloseAppWatcher instance,
      SharedPrefRepository sharedPrefRepository) {
    instance.sharedPrefRepository = sharedPrefRepository;
  }

  public static void injectPushNotificationRepository(CloseAppWatcher instance,
      PushNotificationRepositoryImpl pushNotificationRepository) {
    instance.pushNotificationRepository = pushNotificationRepository;
  }
}
