/*
 * Exposes an EventsPanelEducationManagerImpl as the EventsPanelEducationManager interface through
 * EventsModule. The work happens in get(): it takes the concrete object from the stored provider
 * and hands it to the static provideEventsPanelEducationManager, which calls the module and checks
 * the result.
 */
package com.valradex.mobile.features.events.data.module;

import com.valradex.mobile.features.events.data.services.EventsPanelEducationManagerImpl;
import com.valradex.mobile.features.events.domain.EventsPanelEducationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class EventsModule_ProvideEventsPanelEducationManagerFactory implements Factory<EventsPanelEducationManager> {
  private final EventsModule module;

  private final Provider<EventsPanelEducationManagerImpl> eventsPanelEducationManagerImplProvider;

  public EventsModule_ProvideEventsPanelEducationManagerFactory(EventsModule module,
      Provider<EventsPanelEducationManagerImpl> eventsPanelEducationManagerImplProvider) {
    this.module = module;
    this.eventsPanelEducationManagerImplProvider = eventsPanelEducationManagerImplProvider;
  }

  @Override
  public EventsPanelEducationManager get() {
    // The provider is queried on every call, so whether callers share one manager depends on that
    // provider, not on this factory.
    return provideEventsPanelEducationManager(module, eventsPanelEducationManagerImplProvider.get());
  }

  public static EventsModule_ProvideEventsPanelEducationManagerFactory create(
      EventsModule module,
      Provider<EventsPanelEducationManagerImpl> eventsPanelEducationManagerImplProvider) {
    // create() and the constructor are equivalent, and neither checks its arguments for null.
    return new EventsModule_ProvideEventsPanelEducationManagerFactory(module, eventsPanelEducationManagerImplProvider);
  }

  public static EventsPanelEducationManager provideEventsPanelEducationManager(
      EventsModule instance, EventsPanelEducationManagerImpl eventsPanelEducationManagerImpl) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideEventsPanelEducationManager(eventsPanelEducationManagerImpl));
  }
}
