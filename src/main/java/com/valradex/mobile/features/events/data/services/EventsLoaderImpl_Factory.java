/*
 * Builds EventsLoaderImpl instances for Dagger. The factory holds a provider of EventsProvider,
 * and on each get it resolves that provider and passes the result to the constructor through
 * newInstance.
 */
package com.valradex.mobile.features.events.data.services;

import com.valradex.mobile.features.events.domain.EventsProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventsLoaderImpl_Factory implements Factory<EventsLoaderImpl> {
  private final Provider<EventsProvider> eventsProvider;

  public EventsLoaderImpl_Factory(Provider<EventsProvider> eventsProvider) {
    this.eventsProvider = eventsProvider;
  }

  @Override
  public EventsLoaderImpl get() {
    // The dependency is resolved when get is called, not when the factory is built.
    return newInstance(eventsProvider.get());
  }

  public static EventsLoaderImpl_Factory create(Provider<EventsProvider> eventsProvider) {
    return new EventsLoaderImpl_Factory(eventsProvider);
  }

  public static EventsLoaderImpl newInstance(EventsProvider eventsProvider) {
    return new EventsLoaderImpl(eventsProvider);
  }
}
