/*
 * Turns ArchiveExportCallback_Factory into the ArchiveExportCallbackFactory interface, so a caller
 * passes only the per-export values while the delegate supplies the injected services. The static
 * create methods wrap one instance in a Dagger InstanceFactory, so every get on the returned
 * provider hands back that same object.
 */
package com.valradex.mobile.Archive;

import android.content.ContentValues;
import android.net.Uri;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ArchiveExportCallbackFactory_Impl implements ArchiveExportCallbackFactory {
  private final ArchiveExportCallback_Factory delegateFactory;

  ArchiveExportCallbackFactory_Impl(ArchiveExportCallback_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ArchiveExportCallback create(ArchiveExportProgressCallback exportProgressCallback,
      Uri uriSavedVideo, ContentValues valuesVideos, String fileName) {
    // Each call builds a new ArchiveExportCallback; only these four arguments come from the
    // caller.
    return delegateFactory.get(exportProgressCallback, uriSavedVideo, valuesVideos, fileName);
  }

  public static Provider<ArchiveExportCallbackFactory> create(
      ArchiveExportCallback_Factory delegateFactory) {
    return InstanceFactory.create(new ArchiveExportCallbackFactory_Impl(delegateFactory));
  }

  /**
   * Same result as create above, but typed as dagger.internal.Provider.
   */
  public static dagger.internal.Provider<ArchiveExportCallbackFactory> createFactoryProvider(
      ArchiveExportCallback_Factory delegateFactory) {
    return InstanceFactory.create(new ArchiveExportCallbackFactory_Impl(delegateFactory));
  }
}
