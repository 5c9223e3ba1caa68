/*
 * Declares the hook that injects dependencies into an EventInfoView instance.
 */
package com.valradex.mobile.features.events.ui.log;

public interface EventInfoView_GeneratedInjector {
  void injectEventInfoView(EventInfoView eventInfoView);
}
