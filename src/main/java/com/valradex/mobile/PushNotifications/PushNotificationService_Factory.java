/*
 * Builds PushNotificationService objects from seven dependencies. The constructor or create only
 * stores the providers. The get method reads each provider once, in constructor order, and passes
 * the values to newInstance, which is the one place that calls the service constructor. Code that
 * already holds all seven values can call newInstance directly and skip the providers.
 */
package com.valradex.mobile.PushNotifications;

import android.content.Context;

import com.valradex.mobile.core.common.rebranding.IRebranding;
import com.valradex.mobile.core.common.services.Logger;
import com.valradex.mobile.core.common.services.ServersRepository;
import com.valradex.mobile.core.common.services.SharedPrefRepository;
import com.valradex.mobile.core.common.utils.DeviceInfoProvider;
import com.valradex.mobile.settings.domain.SettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushNotificationService_Factory implements Factory<PushNotificationService> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedPrefRepository> sharedPrefRepositoryProvider;

  private final Provider<ServersRepository> serversRepositoryProvider;

  /**
   * Despite its name, this field is a Provider of DeviceInfoProvider, and get calls it to obtain
   * the DeviceInfoProvider itself.
   */
  private final Provider<DeviceInfoProvider> deviceInfoProvider;

  private final Provider<IRebranding> rebrandingProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  /**
   * Holds the providers without calling them, so creating this factory never builds a service or
   * any of its dependencies.
   */
  public PushNotificationService_Factory(Provider<Context> contextProvider,
      Provider<SharedPrefRepository> sharedPrefRepositoryProvider,
      Provider<ServersRepository> serversRepositoryProvider,
      Provider<DeviceInfoProvider> deviceInfoProvider, Provider<IRebranding> rebrandingProvider,
      Provider<Logger> loggerProvider, Provider<SettingsRepository> settingsRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.sharedPrefRepositoryProvider = sharedPrefRepositoryProvider;
    this.serversRepositoryProvider = serversRepositoryProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.rebrandingProvider = rebrandingProvider;
    this.loggerProvider = loggerProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public PushNotificationService get() {
    // Each call reads all seven providers and constructs a new service. If one provider throws,
    // those read before it have already run and no service is built.
    return newInstance(contextProvider.get(), sharedPrefRepositoryProvider.get(), serversRepositoryProvider.get(), deviceInfoProvider.get(), rebrandingProvider.get(), loggerProvider.get(), settingsRepositoryProvider.get());
  }

  /**
   * Static counterpart of the constructor that takes the same seven providers in the same order.
   */
  public static PushNotificationService_Factory create(Provider<Context> contextProvider,
      Provider<SharedPrefRepository> sharedPrefRepositoryProvider,
      Provider<ServersRepository> serversRepositoryProvider,
      Provider<DeviceInfoProvider> deviceInfoProvider, Provider<IRebranding> rebrandingProvider,
      Provider<Logger> loggerProvider, Provider<SettingsRepository> settingsRepositoryProvider) {
    return new PushNotificationService_Factory(contextProvider, sharedPrefRepositoryProvider, serversRepositoryProvider, deviceInfoProvider, rebrandingProvider, loggerProvider, settingsRepositoryProvider);
  }

  /**
   * Used by get and usable by any caller with the values in hand; the values go straight to the
   * constructor with no checks here.
   */
  public static PushNotificationService newInstance(Context context,
      SharedPrefRepository sharedPrefRepository, ServersRepository serversRepository,
      DeviceInfoProvider deviceInfoProvider, IRebranding rebranding, Logger logger,
      SettingsRepository settingsRepository) {
    return new PushNotificationService(context, sharedPrefRepository, serversRepository, deviceInfoProvider, rebranding, logger, settingsRepository);
  }
}
