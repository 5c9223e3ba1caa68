/*
 * Supplies AuthServiceImpl objects to Dagger from four Providers: an AuthHttpClient, a
 * SettingsRepository, an IRebranding and a Logger. get() resolves them in that order and passes
 * them through newInstance to the service constructor, producing a new service per call. create is
 * the static twin of the constructor, and newInstance allows direct construction without
 * Providers.
 */
package com.valradex.mobile.auth.data;

import com.valradex.mobile.auth.data.network.AuthHttpClient;
import com.valradex.mobile.core.common.rebranding.IRebranding;
import com.valradex.mobile.core.common.services.Logger;
import com.valradex.mobile.settings.domain.SettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthServiceImpl_Factory implements Factory<AuthServiceImpl> {
  private final Provider<AuthHttpClient> authHttpClientProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<IRebranding> rebrandingProvider;

  private final Provider<Logger> loggerProvider;

  public AuthServiceImpl_Factory(Provider<AuthHttpClient> authHttpClientProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<IRebranding> rebrandingProvider, Provider<Logger> loggerProvider) {
    this.authHttpClientProvider = authHttpClientProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.rebrandingProvider = rebrandingProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public AuthServiceImpl get() {
    // No dependency is resolved until this call. If any Provider throws, for example while
    // building the HTTP client, the exception propagates from here and no service is created.
    return newInstance(authHttpClientProvider.get(), settingsRepositoryProvider.get(), rebrandingProvider.get(), loggerProvider.get());
  }

  public static AuthServiceImpl_Factory create(Provider<AuthHttpClient> authHttpClientProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<IRebranding> rebrandingProvider, Provider<Logger> loggerProvider) {
    return new AuthServiceImpl_Factory(authHttpClientProvider, settingsRepositoryProvider, rebrandingProvider, loggerProvider);
  }

  public static AuthServiceImpl newInstance(AuthHttpClient authHttpClient,
      SettingsRepository settingsRepository, IRebranding rebranding, Logger logger) {
    // Arguments are forwarded as given, in the same order as the AuthServiceImpl constructor, with
    // no checks in this method.
    return new AuthServiceImpl(authHttpClient, settingsRepository, rebranding, logger);
  }
}
