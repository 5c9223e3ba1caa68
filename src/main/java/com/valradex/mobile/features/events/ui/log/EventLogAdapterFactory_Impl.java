/*
 * Implements EventLogAdapterFactory by forwarding create to an EventLogAdapter_Factory, which adds
 * an injected Logger to the three arguments the caller supplies. The two static methods wrap a new
 * instance in an InstanceFactory, so it can be supplied as either provider type; each returned
 * provider keeps handing out that one instance.
 */
package com.valradex.mobile.features.events.ui.log;

import com.valradex.mobile.core.common.listeners.ItemAppearanceListener;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class EventLogAdapterFactory_Impl implements EventLogAdapterFactory {
  private final EventLogAdapter_Factory delegateFactory;

  EventLogAdapterFactory_Impl(EventLogAdapter_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public EventLogAdapter create(CoroutineScope scope, EventLogItemsListener eventLogItemsListener,
      ItemAppearanceListener<EventLogDataItem> itemAppearanceListener) {
    // The scope and both listeners pass through unchanged; only the logger comes from the
    // delegate's provider.
    return delegateFactory.get(scope, eventLogItemsListener, itemAppearanceListener);
  }

  public static Provider<EventLogAdapterFactory> create(EventLogAdapter_Factory delegateFactory) {
    return InstanceFactory.create(new EventLogAdapterFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<EventLogAdapterFactory> createFactoryProvider(
      EventLogAdapter_Factory delegateFactory) {
    return InstanceFactory.create(new EventLogAdapterFactory_Impl(delegateFactory));
  }
}
