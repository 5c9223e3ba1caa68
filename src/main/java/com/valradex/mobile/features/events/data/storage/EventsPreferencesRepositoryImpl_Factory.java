/*
 * Supplies EventsPreferencesRepositoryImpl instances to dependency injection, each built from the
 * context its provider returns.
 */
package com.valradex.mobile.features.events.data.storage;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class EventsPreferencesRepositoryImpl_Factory implements Factory<EventsPreferencesRepositoryImpl> {
  private final Provider<Context> contextProvider;

  public EventsPreferencesRepositoryImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public EventsPreferencesRepositoryImpl get() {
    // Builds a new repository on every call and asks the provider for the context each time;
    // newInstance lets callers pass a context without a provider.
    return newInstance(contextProvider.get());
  }

  public static EventsPreferencesRepositoryImpl_Factory create(Provider<Context> contextProvider) {
    return new EventsPreferencesRepositoryImpl_Factory(contextProvider);
  }

  public static EventsPreferencesRepositoryImpl newInstance(Context context) {
    return new EventsPreferencesRepositoryImpl(context);
  }
}
