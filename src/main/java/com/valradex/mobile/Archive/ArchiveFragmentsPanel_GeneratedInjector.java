/*
 * Declares the hook that field-injects an ArchiveFragmentsPanel instance.
 */
package com.valradex.mobile.Archive;

public interface ArchiveFragmentsPanel_GeneratedInjector {
  void injectArchiveFragmentsPanel(ArchiveFragmentsPanel archiveFragmentsPanel);
}
