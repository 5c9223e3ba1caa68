/*
 * Supplies EventsPanelFiltersRepositoryFactoryImpl instances to dependency injection, building
 * each one from a context and a logger. get pulls values from both providers on every call and
 * passes them to newInstance, which calls the constructor directly, while create only wraps the
 * two providers.
 */
package com.valradex.mobile.features.events.data.storage;

import android.content.Context;

import com.valradex.mobile.core.common.services.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class EventsPanelFiltersRepositoryFactoryImpl_Factory implements Factory<EventsPanelFiltersRepositoryFactoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<Logger> loggerProvider;

  public EventsPanelFiltersRepositoryFactoryImpl_Factory(Provider<Context> contextProvider,
      Provider<Logger> loggerProvider) {
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public EventsPanelFiltersRepositoryFactoryImpl get() {
    // Every call creates a new instance and caches nothing, so any sharing depends on how the
    // providers and scopes are set up.
    return newInstance(contextProvider.get(), loggerProvider.get());
  }

  public static EventsPanelFiltersRepositoryFactoryImpl_Factory create(
      Provider<Context> contextProvider, Provider<Logger> loggerProvider) {
    return new EventsPanelFiltersRepositoryFactoryImpl_Factory(contextProvider, loggerProvider);
  }

  public static EventsPanelFiltersRepositoryFactoryImpl newInstance(Context context,
      Logger logger) {
    return new EventsPanelFiltersRepositoryFactoryImpl(context, logger);
  }
}
