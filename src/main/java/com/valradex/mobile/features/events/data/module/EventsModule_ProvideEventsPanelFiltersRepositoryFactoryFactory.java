/*
 * Supplies an EventsPanelFiltersRepositoryFactory by handing an
 * EventsPanelFiltersRepositoryFactoryImpl to EventsModule. Control runs from get() through the
 * stored provider to the static provideEventsPanelFiltersRepositoryFactory, which calls the module
 * method and checks its result for null. Both the module and the provider are set once in the
 * constructor and never changed.
 */
package com.valradex.mobile.features.events.data.module;

import com.valradex.mobile.features.events.data.storage.EventsPanelFiltersRepositoryFactoryImpl;
import com.valradex.mobile.features.events.domain.EventsPanelFiltersRepositoryFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class EventsModule_ProvideEventsPanelFiltersRepositoryFactoryFactory implements Factory<EventsPanelFiltersRepositoryFactory> {
  private final EventsModule module;

  // Holds the source of the concrete implementation; it is read only when get() runs, not at
  // construction.
  private final Provider<EventsPanelFiltersRepositoryFactoryImpl> eventsPanelFiltersRepositoryFactoryProvider;

  public EventsModule_ProvideEventsPanelFiltersRepositoryFactoryFactory(EventsModule module,
      Provider<EventsPanelFiltersRepositoryFactoryImpl> eventsPanelFiltersRepositoryFactoryProvider) {
    this.module = module;
    this.eventsPanelFiltersRepositoryFactoryProvider = eventsPanelFiltersRepositoryFactoryProvider;
  }

  @Override
  public EventsPanelFiltersRepositoryFactory get() {
    return provideEventsPanelFiltersRepositoryFactory(module, eventsPanelFiltersRepositoryFactoryProvider.get());
  }

  public static EventsModule_ProvideEventsPanelFiltersRepositoryFactoryFactory create(
      EventsModule module,
      Provider<EventsPanelFiltersRepositoryFactoryImpl> eventsPanelFiltersRepositoryFactoryProvider) {
    // Each call builds a new factory object around the given module and provider.
    return new EventsModule_ProvideEventsPanelFiltersRepositoryFactoryFactory(module, eventsPanelFiltersRepositoryFactoryProvider);
  }

  public static EventsPanelFiltersRepositoryFactory provideEventsPanelFiltersRepositoryFactory(
      EventsModule instance,
      EventsPanelFiltersRepositoryFactoryImpl eventsPanelFiltersRepositoryFactory) {
    // A null return from the module method raises a NullPointerException here rather than reaching
    // the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideEventsPanelFiltersRepositoryFactory(eventsPanelFiltersRepositoryFactory));
  }
}
