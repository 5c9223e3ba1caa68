/*
 * Declares the hook that injects dependencies into an EventView instance.
 */
package com.valradex.mobile.features.events.ui.log;

public interface EventView_GeneratedInjector {
  void injectEventView(EventView eventView);
}
