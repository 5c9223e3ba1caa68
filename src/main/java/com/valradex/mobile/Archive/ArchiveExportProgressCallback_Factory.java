/*
 * Creates ArchiveExportProgressCallback objects by joining caller-supplied notification objects
 * and intents with an injected Context and LocalizationService. get pulls both services from their
 * providers on each call and forwards everything to newInstance, which calls the constructor.
 * create is the static way to build the factory itself.
 */
package com.valradex.mobile.Archive;

import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.valradex.mobile.core.common.services.LocalizationService;

import javax.inject.Provider;

public final class ArchiveExportProgressCallback_Factory {
  /**
   * Held as providers, so the Context and LocalizationService are looked up on every get rather
   * than once at construction.
   */
  private final Provider<Context> contextProvider;

  private final Provider<LocalizationService> localizationServiceProvider;

  public ArchiveExportProgressCallback_Factory(Provider<Context> contextProvider,
      Provider<LocalizationService> localizationServiceProvider) {
    this.contextProvider = contextProvider;
    this.localizationServiceProvider = localizationServiceProvider;
  }

  public ArchiveExportProgressCallback get(NotificationCompat.Builder notification,
      NotificationManagerCompat notificationManager, int notificationIndex,
      PendingIntent readyIntent, PendingIntent shareIntent,
      PendingIntent repeatIntent) {
    // Arguments are reordered for the constructor: context sits between readyIntent and
    // shareIntent, and the localization service comes last. For example, get(n, m, 3, ready,
    // share, repeat) becomes newInstance(n, m, 3, ready, ctx, share, repeat, loc).
    return newInstance(notification, notificationManager, notificationIndex, readyIntent, contextProvider.get(), shareIntent, repeatIntent, localizationServiceProvider.get());
  }

  public static ArchiveExportProgressCallback_Factory create(Provider<Context> contextProvider,
      Provider<LocalizationService> localizationServiceProvider) {
    return new ArchiveExportProgressCallback_Factory(contextProvider, localizationServiceProvider);
  }

  /**
   * Static path that calls the constructor with every dependency already resolved; its parameter
   * order must match that constructor.
   */
  public static ArchiveExportProgressCallback newInstance(NotificationCompat.Builder notification,
      NotificationManagerCompat notificationManager, int notificationIndex,
      PendingIntent readyIntent, Context context, PendingIntent shareIntent,
      PendingIntent repeatIntent, LocalizationService localizationService) {
    return new ArchiveExportProgressCallback(notification, notificationManager, notificationIndex, readyIntent, context, shareIntent, repeatIntent, localizationService);
  }
}
