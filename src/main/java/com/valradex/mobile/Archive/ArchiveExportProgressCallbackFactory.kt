/*
 * Dagger assisted factory for ArchiveExportProgressCallback. The three PendingIntent parameters
 * share a type, so their string identifiers must match those on the constructor for Dagger to tell
 * them apart.
 */
package com.valradex.mobile.Archive

import android.app.PendingIntent

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory

@AssistedFactory
interface ArchiveExportProgressCallbackFactory {
	fun create(
		@Assisted notification: NotificationCompat.Builder,
		@Assisted notificationManager: NotificationManagerCompat,
		@Assisted notificationIndex: Int,
		@Assisted("readyIntent") readyIntent: PendingIntent,
		@Assisted("shareIntent") shareIntent: PendingIntent,
		@Assisted("repeatIntent") repeatIntent: PendingIntent,
	): ArchiveExportProgressCallback
}
