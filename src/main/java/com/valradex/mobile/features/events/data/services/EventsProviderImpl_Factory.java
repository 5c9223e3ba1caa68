/*
 * Supplies EventsProviderImpl to Dagger, built from a logger, a date-time format helper and a
 * server requester. The factory stores three providers at construction and resolves each of them
 * on every get. It passes the results, in that order, to newInstance, which calls the constructor.
 */
package com.valradex.mobile.features.events.data.services;

import com.valradex.mobile.core.common.services.Logger;
import com.valradex.mobile.core.common.utils.DateTimeFormatHelper;
import com.valradex.mobile.network.domain.ServerRequester;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventsProviderImpl_Factory implements Factory<EventsProviderImpl> {
  private final Provider<Logger> loggerProvider;

  private final Provider<DateTimeFormatHelper> dateTimeFormatHelperProvider;

  private final Provider<ServerRequester> serverRequesterProvider;

  /**
   * Nothing is resolved here, so a provider that fails does so only later, inside get.
   */
  public EventsProviderImpl_Factory(Provider<Logger> loggerProvider,
      Provider<DateTimeFormatHelper> dateTimeFormatHelperProvider,
      Provider<ServerRequester> serverRequesterProvider) {
    this.loggerProvider = loggerProvider;
    this.dateTimeFormatHelperProvider = dateTimeFormatHelperProvider;
    this.serverRequesterProvider = serverRequesterProvider;
  }

  @Override
  public EventsProviderImpl get() {
    return newInstance(loggerProvider.get(), dateTimeFormatHelperProvider.get(), serverRequesterProvider.get());
  }

  public static EventsProviderImpl_Factory create(Provider<Logger> loggerProvider,
      Provider<DateTimeFormatHelper> dateTimeFormatHelperProvider,
      Provider<ServerRequester> serverRequesterProvider) {
    return new EventsProviderImpl_Factory(loggerProvider, dateTimeFormatHelperProvider, serverRequesterProvider);
  }

  /**
   * The parameter order of logger, helper and requester must stay aligned with the constructor.
   */
  public static EventsProviderImpl newInstance(Logger logger,
      DateTimeFormatHelper dateTimeFormatHelper, ServerRequester serverRequester) {
    return new EventsProviderImpl(logger, dateTimeFormatHelper, serverRequester);
  }
}
