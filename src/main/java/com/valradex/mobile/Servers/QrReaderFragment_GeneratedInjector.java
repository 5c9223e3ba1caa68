/*
 * Declares the method a Dagger component implements to fill a QrReaderFragment's fields.
 */
package com.valradex.mobile.Servers;

public interface QrReaderFragment_GeneratedInjector {
  void injectQrReaderFragment(QrReaderFragment qrReaderFragment);
}
