/*
 * Builds OneFrameLoaderImpl objects for Dagger from three providers: a server requester, a
 * date-time format helper and a logger. The static create method wraps the providers in a factory.
 * Each get call pulls one value from every provider and passes them to newInstance, which
 * constructs a fresh OneFrameLoaderImpl.
 */
package com.valradex.mobile.network.data;

import com.valradex.mobile.core.common.services.Logger;
import com.valradex.mobile.core.common.utils.DateTimeFormatHelper;
import com.valradex.mobile.network.domain.ServerRequester;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OneFrameLoaderImpl_Factory implements Factory<OneFrameLoaderImpl> {
  private final Provider<ServerRequester> serverRequesterProvider;

  private final Provider<DateTimeFormatHelper> dateTimeFormatHelperProvider;

  private final Provider<Logger> loggerProvider;

  public OneFrameLoaderImpl_Factory(Provider<ServerRequester> serverRequesterProvider,
      Provider<DateTimeFormatHelper> dateTimeFormatHelperProvider,
      Provider<Logger> loggerProvider) {
    this.serverRequesterProvider = serverRequesterProvider;
    this.dateTimeFormatHelperProvider = dateTimeFormatHelperProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public OneFrameLoaderImpl get() {
    // Java evaluates arguments left to right, so the requester provider is queried first and the
    // logger provider last. If a provider throws, the later providers are never called and nothing
    // is built.
    return newInstance(serverRequesterProvider.get(), dateTimeFormatHelperProvider.get(), loggerProvider.get());
  }

  public static OneFrameLoaderImpl_Factory create(
      Provider<ServerRequester> serverRequesterProvider,
      Provider<DateTimeFormatHelper> dateTimeFormatHelperProvider, Provider<Logger> loggerProvider) {
    return new OneFrameLoaderImpl_Factory(serverRequesterProvider, dateTimeFormatHelperProvider, loggerProvider);
  }

  public static OneFrameLoaderImpl newInstance(ServerRequester serverRequester,
      DateTimeFormatHelper dateTimeFormatHelper, Logger logger) {
    return new OneFrameLoaderImpl(serverRequester, dateTimeFormatHelper, logger);
  }
}
