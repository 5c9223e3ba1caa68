/*
 * Declares the one method through which a GoogleAnalyticsAgreementDialogFragment is handed its
 * injected fields.
 */
package com.valradex.mobile.GoogleAnalytics;

public interface GoogleAnalyticsAgreementDialogFragment_GeneratedInjector {
  void injectGoogleAnalyticsAgreementDialogFragment(
      GoogleAnalyticsAgreementDialogFragment googleAnalyticsAgreementDialogFragment);
}
