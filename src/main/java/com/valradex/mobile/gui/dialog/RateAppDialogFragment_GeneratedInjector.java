/*
 * Declares the single method through which a RateAppDialogFragment receives its injected fields.
 */
package com.valradex.mobile.gui.dialog;

public interface RateAppDialogFragment_GeneratedInjector {
  void injectRateAppDialogFragment(RateAppDialogFragment rateAppDialogFragment);
}
