/*
 * Declares the hook that field-injects an ArchiveInterval instance.
 */
package com.valradex.mobile.Archive;

public interface ArchiveInterval_GeneratedInjector {
  void injectArchiveInterval(ArchiveInterval archiveInterval);
}
