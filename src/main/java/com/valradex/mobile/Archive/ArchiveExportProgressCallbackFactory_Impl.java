/*
 * Turns ArchiveExportProgressCallback_Factory into the ArchiveExportProgressCallbackFactory
 * interface. The caller supplies the notification builder, the manager, the notification index and
 * three PendingIntents, and the delegate adds its injected services. The static create methods
 * wrap a single instance in a Dagger InstanceFactory, so the returned provider always yields that
 * one object.
 */
package com.valradex.mobile.Archive;

import android.app.PendingIntent;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ArchiveExportProgressCallbackFactory_Impl implements ArchiveExportProgressCallbackFactory {
  private final ArchiveExportProgressCallback_Factory delegateFactory;

  ArchiveExportProgressCallbackFactory_Impl(
      ArchiveExportProgressCallback_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ArchiveExportProgressCallback create(NotificationCompat.Builder notification,
      NotificationManagerCompat notificationManager, int notificationIndex,
      PendingIntent readyIntent, PendingIntent shareIntent,
      PendingIntent repeatIntent) {
    // Every call produces a new ArchiveExportProgressCallback. The caller's notificationIndex and
    // intents pass through unchanged, so callers that want separate notifications must give each
    // export its own index.
    return delegateFactory.get(notification, notificationManager, notificationIndex, readyIntent, shareIntent, repeatIntent);
  }

  public static Provider<ArchiveExportProgressCallbackFactory> create(
      ArchiveExportProgressCallback_Factory delegateFactory) {
    return InstanceFactory.create(new ArchiveExportProgressCallbackFactory_Impl(delegateFactory));
  }

  /**
   * Identical to create but returns the dagger.internal.Provider type.
   */
  public static dagger.internal.Provider<ArchiveExportProgressCallbackFactory> createFactoryProvider(
      ArchiveExportProgressCallback_Factory delegateFactory) {
    return InstanceFactory.create(new ArchiveExportProgressCallbackFactory_Impl(delegateFactory));
  }
}
