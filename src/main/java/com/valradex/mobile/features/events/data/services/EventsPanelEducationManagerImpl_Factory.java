/*
 * Supplies EventsPanelEducationManagerImpl objects to Dagger. On each get it resolves an
 * EventsPreferencesRepository provider and hands the repository to the constructor. create builds
 * the factory from that provider, while newInstance skips providers when the caller already holds
 * a repository.
 */
package com.valradex.mobile.features.events.data.services;

import com.valradex.mobile.features.events.domain.EventsPreferencesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventsPanelEducationManagerImpl_Factory implements Factory<EventsPanelEducationManagerImpl> {
  private final Provider<EventsPreferencesRepository> eventsPreferencesRepositoryProvider;

  public EventsPanelEducationManagerImpl_Factory(
      Provider<EventsPreferencesRepository> eventsPreferencesRepositoryProvider) {
    this.eventsPreferencesRepositoryProvider = eventsPreferencesRepositoryProvider;
  }

  @Override
  public EventsPanelEducationManagerImpl get() {
    // The repository is looked up on every call, and the factory keeps no instance of its own.
    return newInstance(eventsPreferencesRepositoryProvider.get());
  }

  public static EventsPanelEducationManagerImpl_Factory create(
      Provider<EventsPreferencesRepository> eventsPreferencesRepositoryProvider) {
    return new EventsPanelEducationManagerImpl_Factory(eventsPreferencesRepositoryProvider);
  }

  public static EventsPanelEducationManagerImpl newInstance(
      EventsPreferencesRepository eventsPreferencesRepository) {
    return new EventsPanelEducationManagerImpl(eventsPreferencesRepository);
  }
}
