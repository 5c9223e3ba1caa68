/*
 * Declares one method that takes a SpecificEventsSettingsMomentsBlocksFragment so the component
 * implementing this interface can inject its dependencies.
 */
package com.valradex.mobile.features.moments.ui.settings.view;

public interface SpecificEventsSettingsMomentsBlocksFragment_GeneratedInjector {
  void injectSpecificEventsSettingsMomentsBlocksFragment(
      SpecificEventsSettingsMomentsBlocksFragment specificEventsSettingsMomentsBlocksFragment);
}
