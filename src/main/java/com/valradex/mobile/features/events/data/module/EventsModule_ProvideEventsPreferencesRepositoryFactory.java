/*
 * Provides the EventsPreferencesRepository interface by passing an EventsPreferencesRepositoryImpl
 * to EventsModule.provideEventsPreferencesRepository. get() asks the stored provider for the
 * implementation and forwards it, with the module, to the static helper, which performs the module
 * call and the null check. The static helper can also be used without a factory instance when both
 * arguments are at hand.
 */
package com.valradex.mobile.features.events.data.module;

import com.valradex.mobile.features.events.data.storage.EventsPreferencesRepositoryImpl;
import com.valradex.mobile.features.events.domain.EventsPreferencesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class EventsModule_ProvideEventsPreferencesRepositoryFactory implements Factory<EventsPreferencesRepository> {
  private final EventsModule module;

  private final Provider<EventsPreferencesRepositoryImpl> eventsPreferencesRepositoryProvider;

  public EventsModule_ProvideEventsPreferencesRepositoryFactory(EventsModule module,
      Provider<EventsPreferencesRepositoryImpl> eventsPreferencesRepositoryProvider) {
    this.module = module;
    this.eventsPreferencesRepositoryProvider = eventsPreferencesRepositoryProvider;
  }

  @Override
  public EventsPreferencesRepository get() {
    // No result is stored, so repeated calls reach the provider and the module each time.
    return provideEventsPreferencesRepository(module, eventsPreferencesRepositoryProvider.get());
  }

  public static EventsModule_ProvideEventsPreferencesRepositoryFactory create(EventsModule module,
      Provider<EventsPreferencesRepositoryImpl> eventsPreferencesRepositoryProvider) {
    return new EventsModule_ProvideEventsPreferencesRepositoryFactory(module, eventsPreferencesRepositoryProvider);
  }

  public static EventsPreferencesRepository provideEventsPreferencesRepository(
      EventsModule instance, EventsPreferencesRepositoryImpl eventsPreferencesRepository) {
    // A null from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideEventsPreferencesRepository(eventsPreferencesRepository));
  }
}
