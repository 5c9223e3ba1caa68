/*
 * Builds the EventsPanelStateManager from two inputs, an EventsPanelStateManagerFactoryImpl and a
 * ServerManager, by passing both to EventsModule.provideEventsPanelStateManager. get() pulls one
 * value from each stored provider, the factory implementation first and the server manager second.
 * The static helper then calls the module and checks the result for null. Unlike the other
 * factories in this package, this one needs the ServerManager as a second dependency.
 */
package com.valradex.mobile.features.events.data.module;

import com.valradex.mobile.core.common.temp.ServerManager;
import com.valradex.mobile.features.events.data.services.EventsPanelStateManagerFactoryImpl;
import com.valradex.mobile.features.events.domain.EventsPanelStateManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class EventsModule_ProvideEventsPanelStateManagerFactory implements Factory<EventsPanelStateManager> {
  private final EventsModule module;

  private final Provider<EventsPanelStateManagerFactoryImpl> eventsPanelStateManagerFactoryProvider;

  private final Provider<ServerManager> serverManagerProvider;

  public EventsModule_ProvideEventsPanelStateManagerFactory(EventsModule module,
      Provider<EventsPanelStateManagerFactoryImpl> eventsPanelStateManagerFactoryProvider,
      Provider<ServerManager> serverManagerProvider) {
    this.module = module;
    this.eventsPanelStateManagerFactoryProvider = eventsPanelStateManagerFactoryProvider;
    this.serverManagerProvider = serverManagerProvider;
  }

  @Override
  public EventsPanelStateManager get() {
    // Java evaluates arguments left to right, so the factory provider is asked before the server
    // manager provider; this matters only if either has side effects.
    return provideEventsPanelStateManager(module, eventsPanelStateManagerFactoryProvider.get(), serverManagerProvider.get());
  }

  public static EventsModule_ProvideEventsPanelStateManagerFactory create(EventsModule module,
      Provider<EventsPanelStateManagerFactoryImpl> eventsPanelStateManagerFactoryProvider,
      Provider<ServerManager> serverManagerProvider) {
    return new EventsModule_ProvideEventsPanelStateManagerFactory(module, eventsPanelStateManagerFactoryProvider, serverManagerProvider);
  }

  public static EventsPanelStateManager provideEventsPanelStateManager(EventsModule instance,
      EventsPanelStateManagerFactoryImpl eventsPanelStateManagerFactory,
      ServerManager serverManager) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideEventsPanelStateManager(eventsPanelStateManagerFactory, serverManager));
  }
}
