/*
 * Builds ExternalRequesterImpl objects for Dagger from an HTTP client builder provider and a
 * logger provider. The static create method wraps the two providers in a factory. Each get call
 * pulls one value from each provider and passes both to newInstance, which calls the constructor
 * directly.
 */
package com.valradex.mobile.network.data;

import com.valradex.mobile.core.common.network.HttpClientBuilder;
import com.valradex.mobile.core.common.services.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExternalRequesterImpl_Factory implements Factory<ExternalRequesterImpl> {
  /**
   * The constructor stores the providers without checking them, so a null provider fails only when
   * get runs.
   */
  private final Provider<HttpClientBuilder> httpClientBuilderProvider;

  private final Provider<Logger> loggerProvider;

  public ExternalRequesterImpl_Factory(Provider<HttpClientBuilder> httpClientBuilderProvider,
      Provider<Logger> loggerProvider) {
    this.httpClientBuilderProvider = httpClientBuilderProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public ExternalRequesterImpl get() {
    return newInstance(httpClientBuilderProvider.get(), loggerProvider.get());
  }

  public static ExternalRequesterImpl_Factory create(
      Provider<HttpClientBuilder> httpClientBuilderProvider, Provider<Logger> loggerProvider) {
    return new ExternalRequesterImpl_Factory(httpClientBuilderProvider, loggerProvider);
  }

  public static ExternalRequesterImpl newInstance(HttpClientBuilder httpClientBuilder,
      Logger logger) {
    return new ExternalRequesterImpl(httpClientBuilder, logger);
  }
}
