/*
 * Declares the one hook that injects a RepeatExportReceiver's members.
 */
package com.valradex.mobile.Archive;

public interface RepeatExportReceiver_GeneratedInjector {
  void injectRepeatExportReceiver(RepeatExportReceiver repeatExportReceiver);
}
