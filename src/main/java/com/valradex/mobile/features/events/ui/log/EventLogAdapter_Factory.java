/*
 * Builds EventLogAdapter objects from a scope and two listeners given at call time, plus a Logger
 * taken from an injected provider. get resolves the logger and forwards everything to newInstance,
 * which calls the adapter constructor directly and can also be used with an explicit logger.
 */
package com.valradex.mobile.features.events.ui.log;

import com.valradex.mobile.core.common.listeners.ItemAppearanceListener;
import com.valradex.mobile.core.common.services.Logger;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class EventLogAdapter_Factory {
  private final Provider<Logger> loggerProvider;

  public EventLogAdapter_Factory(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  public EventLogAdapter get(CoroutineScope scope, EventLogItemsListener eventLogItemsListener,
      ItemAppearanceListener<EventLogDataItem> itemAppearanceListener) {
    // A new adapter is created on every call, and the logger provider is queried each time.
    return newInstance(scope, eventLogItemsListener, itemAppearanceListener, loggerProvider.get());
  }

  public static EventLogAdapter_Factory create(Provider<Logger> loggerProvider) {
    return new EventLogAdapter_Factory(loggerProvider);
  }

  public static EventLogAdapter newInstance(CoroutineScope scope,
      EventLogItemsListener eventLogItemsListener,
      ItemAppearanceListener<EventLogDataItem> itemAppearanceListener, Logger logger) {
    return new EventLogAdapter(scope, eventLogItemsListener, itemAppearanceListener, logger);
  }
}
