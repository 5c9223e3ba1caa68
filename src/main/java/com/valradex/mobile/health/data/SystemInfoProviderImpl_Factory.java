/*
 * Produces SystemInfoProviderImpl objects for Dagger from five providers: an external requester, a
 * server requester, a monitoring session manager, a date/time format helper and a logger. The
 * constructor and create() only record these providers. get() resolves all five in field order and
 * passes them to newInstance, which calls the constructor. Callers holding ready-made dependencies
 * can use newInstance and bypass the providers entirely.
 */
package com.valradex.mobile.health.data;

import com.valradex.mobile.core.common.services.Logger;
import com.valradex.mobile.core.common.utils.DateTimeFormatHelper;
import com.valradex.mobile.health.domain.MonitoringSessionManager;
import com.valradex.mobile.network.domain.ExternalRequester;
import com.valradex.mobile.network.domain.ServerRequester;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SystemInfoProviderImpl_Factory implements Factory<SystemInfoProviderImpl> {
  private final Provider<ExternalRequester> externalRequesterProvider;

  private final Provider<ServerRequester> serverRequesterProvider;

  /**
   * This field is typed by the MonitoringSessionManager interface, so resolving it in get() runs
   * whatever construction the bound provider performs before this object exists.
   */
  private final Provider<MonitoringSessionManager> monitoringSessionManagerProvider;

  private final Provider<DateTimeFormatHelper> dateTimeFormatHelperProvider;

  private final Provider<Logger> loggerProvider;

  public SystemInfoProviderImpl_Factory(Provider<ExternalRequester> externalRequesterProvider,
      Provider<ServerRequester> serverRequesterProvider,
      Provider<MonitoringSessionManager> monitoringSessionManagerProvider,
      Provider<DateTimeFormatHelper> dateTimeFormatHelperProvider,
      Provider<Logger> loggerProvider) {
    this.externalRequesterProvider = externalRequesterProvider;
    this.serverRequesterProvider = serverRequesterProvider;
    this.monitoringSessionManagerProvider = monitoringSessionManagerProvider;
    this.dateTimeFormatHelperProvider = dateTimeFormatHelperProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public SystemInfoProviderImpl get() {
    // All five providers are asked in field order on every call. An exception from any of them,
    // for example from the monitoring session provider, aborts creation before the constructor
    // runs.
    return newInstance(externalRequesterProvider.get(), serverRequesterProvider.get(), monitoringSessionManagerProvider.get(), dateTimeFormatHelperProvider.get(), loggerProvider.get());
  }

  public static SystemInfoProviderImpl_Factory create(
      Provider<ExternalRequester> externalRequesterProvider,
      Provider<ServerRequester> serverRequesterProvider,
      Provider<MonitoringSessionManager> monitoringSessionManagerProvider,
      Provider<DateTimeFormatHelper> dateTimeFormatHelperProvider,
      Provider<Logger> loggerProvider) {
    return new SystemInfoProviderImpl_Factory(externalRequesterProvider, serverRequesterProvider, monitoringSessionManagerProvider, dateTimeFormatHelperProvider, loggerProvider);
  }

  public static SystemInfoProviderImpl newInstance(ExternalRequester externalRequester,
      ServerRequester serverRequester,
      MonitoringSessionManager monitoringSessionManager,
      DateTimeFormatHelper dateTimeFormatHelper, Logger logger) {
    // This method takes the five values in constructor order. The external and server requesters
    // have different types, so they cannot be swapped by mistake.
    return new SystemInfoProviderImpl(externalRequester, serverRequester, monitoringSessionManager, dateTimeFormatHelper, logger);
  }
}
