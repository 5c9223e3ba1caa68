/*
 * Declares one method that takes a MomentBlockFinalSettingsFragment to supply its dependencies.
 */
package com.valradex.mobile.features.moments.ui.settings.view;

public interface MomentBlockFinalSettingsFragment_GeneratedInjector {
  void injectMomentBlockFinalSettingsFragment(
      MomentBlockFinalSettingsFragment momentBlockFinalSettingsFragment);
}
