/*
 * Creates AuthHttpClient objects for Dagger by asking a stored HttpClientBuilder provider for a
 * builder and passing that builder to the client's constructor.
 */
package com.valradex.mobile.auth.data.network;

import com.valradex.mobile.core.common.network.HttpClientBuilder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthHttpClient_Factory implements Factory<AuthHttpClient> {
  private final Provider<HttpClientBuilder> httpClientBuilderProvider;

  public AuthHttpClient_Factory(Provider<HttpClientBuilder> httpClientBuilderProvider) {
    this.httpClientBuilderProvider = httpClientBuilderProvider;
  }

  @Override
  public AuthHttpClient get() {
    // The builder is fetched on each get call, not when the factory is built, and each call makes
    // a new client.
    return newInstance(httpClientBuilderProvider.get());
  }

  public static AuthHttpClient_Factory create(
      Provider<HttpClientBuilder> httpClientBuilderProvider) {
    return new AuthHttpClient_Factory(httpClientBuilderProvider);
  }

  public static AuthHttpClient newInstance(HttpClientBuilder httpClientBuilder) {
    return new AuthHttpClient(httpClientBuilder);
  }
}
