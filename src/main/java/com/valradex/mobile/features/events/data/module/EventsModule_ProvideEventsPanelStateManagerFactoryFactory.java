/*
 * Supplies the EventsPanelStateManagerFactory interface by adapting an
 * EventsPanelStateManagerFactoryImpl through EventsModule. The state-manager factory in this
 * package takes the same implementation type as input, but here the implementation is mapped to
 * the factory interface itself. get() fetches the implementation and passes it to the static
 * helper, which calls the module and rejects null.
 */
package com.valradex.mobile.features.events.data.module;

import com.valradex.mobile.features.events.data.services.EventsPanelStateManagerFactoryImpl;
import com.valradex.mobile.features.events.domain.EventsPanelStateManagerFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class EventsModule_ProvideEventsPanelStateManagerFactoryFactory implements Factory<EventsPanelStateManagerFactory> {
  private final EventsModule module;

  private final Provider<EventsPanelStateManagerFactoryImpl> eventsPanelStateManagerFactoryProvider;

  public EventsModule_ProvideEventsPanelStateManagerFactoryFactory(EventsModule module,
      Provider<EventsPanelStateManagerFactoryImpl> eventsPanelStateManagerFactoryProvider) {
    this.module = module;
    this.eventsPanelStateManagerFactoryProvider = eventsPanelStateManagerFactoryProvider;
  }

  @Override
  public EventsPanelStateManagerFactory get() {
    // A fresh call to the provider and to the module method happens on every get().
    return provideEventsPanelStateManagerFactory(module, eventsPanelStateManagerFactoryProvider.get());
  }

  public static EventsModule_ProvideEventsPanelStateManagerFactoryFactory create(
      EventsModule module,
      Provider<EventsPanelStateManagerFactoryImpl> eventsPanelStateManagerFactoryProvider) {
    return new EventsModule_ProvideEventsPanelStateManagerFactoryFactory(module, eventsPanelStateManagerFactoryProvider);
  }

  public static EventsPanelStateManagerFactory provideEventsPanelStateManagerFactory(
      EventsModule instance, EventsPanelStateManagerFactoryImpl eventsPanelStateManagerFactory) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideEventsPanelStateManagerFactory(eventsPanelStateManagerFactory));
  }
}
