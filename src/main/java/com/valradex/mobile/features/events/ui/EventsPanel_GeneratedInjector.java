/*
 * Declares one method that takes an EventsPanel whose members get injected.
 */
package com.valradex.mobile.features.events.ui;

public interface EventsPanel_GeneratedInjector {
  void injectEventsPanel(EventsPanel eventsPanel);
}
