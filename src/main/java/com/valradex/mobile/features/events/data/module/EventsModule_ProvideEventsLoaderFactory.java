/*
 * Produces the EventsLoader by passing an EventsProvider into EventsModule.provideEventsLoader.
 * The EventsProvider is fetched from its provider on each get(). The module and the provider are
 * fixed at construction, and the static method can also be called directly with ready objects.
 */
package com.valradex.mobile.features.events.data.module;

import com.valradex.mobile.features.events.domain.EventsLoader;
import com.valradex.mobile.features.events.domain.EventsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class EventsModule_ProvideEventsLoaderFactory implements Factory<EventsLoader> {
  private final EventsModule module;

  private final Provider<EventsProvider> eventsProvider;

  public EventsModule_ProvideEventsLoaderFactory(EventsModule module,
      Provider<EventsProvider> eventsProvider) {
    this.module = module;
    this.eventsProvider = eventsProvider;
  }

  @Override
  public EventsLoader get() {
    return provideEventsLoader(module, eventsProvider.get());
  }

  public static EventsModule_ProvideEventsLoaderFactory create(EventsModule module,
      Provider<EventsProvider> eventsProvider) {
    return new EventsModule_ProvideEventsLoaderFactory(module, eventsProvider);
  }

  public static EventsLoader provideEventsLoader(EventsModule instance,
      EventsProvider eventsProvider) {
    // A null from the module method makes checkNotNullFromProvides throw a NullPointerException
    // instead of returning.
    return Preconditions.checkNotNullFromProvides(instance.provideEventsLoader(eventsProvider));
  }
}
