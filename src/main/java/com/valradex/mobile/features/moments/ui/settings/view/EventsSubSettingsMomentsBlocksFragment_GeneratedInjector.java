/*
 * Declares a single method that takes an EventsSubSettingsMomentsBlocksFragment in order to supply
 * its dependencies.
 */
package com.valradex.mobile.features.moments.ui.settings.view;

public interface EventsSubSettingsMomentsBlocksFragment_GeneratedInjector {
  void injectEventsSubSettingsMomentsBlocksFragment(
      EventsSubSettingsMomentsBlocksFragment eventsSubSettingsMomentsBlocksFragment);
}
