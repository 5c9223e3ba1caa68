/*
 * Declares the one call that fills a GenerateQrCodeFragment's injected fields.
 */
package com.valradex.mobile.Settings;

public interface GenerateQrCodeFragment_GeneratedInjector {
  void injectGenerateQrCodeFragment(GenerateQrCodeFragment generateQrCodeFragment);
}
