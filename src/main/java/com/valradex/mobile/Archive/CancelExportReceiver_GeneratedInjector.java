/*
 * Declares the hook that field-injects a CancelExportReceiver instance.
 */
package com.valradex.mobile.Archive;

public interface CancelExportReceiver_GeneratedInjector {
  void injectCancelExportReceiver(CancelExportReceiver cancelExportReceiver);
}
