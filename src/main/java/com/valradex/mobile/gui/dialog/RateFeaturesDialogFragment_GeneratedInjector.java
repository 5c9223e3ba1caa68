/*
 * Declares the single method through which a RateFeaturesDialogFragment receives its injected
 * fields.
 */
package com.valradex.mobile.gui.dialog;

public interface RateFeaturesDialogFragment_GeneratedInjector {
  void injectRateFeaturesDialogFragment(RateFeaturesDialogFragment rateFeaturesDialogFragment);
}
