/*
 * Maps an EventsProviderImpl to the EventsProvider interface through
 * EventsModule.provideEventsProvider. get() takes the implementation from the stored provider and
 * passes it, with the module, to the static helper, which returns the module's result after a null
 * check.
 */
package com.valradex.mobile.features.events.data.module;

import com.valradex.mobile.features.events.data.services.EventsProviderImpl;
import com.valradex.mobile.features.events.domain.EventsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class EventsModule_ProvideEventsProviderFactory implements Factory<EventsProvider> {
  private final EventsModule module;

  private final Provider<EventsProviderImpl> eventsProvider;

  public EventsModule_ProvideEventsProviderFactory(EventsModule module,
      Provider<EventsProviderImpl> eventsProvider) {
    this.module = module;
    this.eventsProvider = eventsProvider;
  }

  @Override
  public EventsProvider get() {
    // The provider is asked again on every call; this factory keeps no result.
    return provideEventsProvider(module, eventsProvider.get());
  }

  public static EventsModule_ProvideEventsProviderFactory create(EventsModule module,
      Provider<EventsProviderImpl> eventsProvider) {
    return new EventsModule_ProvideEventsProviderFactory(module, eventsProvider);
  }

  public static EventsProvider provideEventsProvider(EventsModule instance,
      EventsProviderImpl eventsProvider) {
    // A null module result throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideEventsProvider(eventsProvider));
  }
}
