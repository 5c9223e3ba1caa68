/*
 * Drives one export notification through its states: download progress, a finished state with a
 * share action and readyIntent as tap target, a failure state, and a preparing state after a
 * retry. The flags isFail and isSuccess gate these updates, so progress after a failure is ignored
 * and the finished state is posted once. All changes go out under the same notificationIndex, and
 * only when the notification permission is granted.
 */
package com.valradex.mobile.Archive

import android.Manifest.permission
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.valradex.mobile.core.common.R
import com.valradex.mobile.Servers.ServerError
import com.valradex.mobile.Servers.ServerError.Companion.toLocalizedMessage
import com.valradex.mobile.core.common.services.LocalizationService
import com.valradex.mobile.gui.resources.CoreStrings

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import dagger.hilt.android.qualifiers.ApplicationContext

class ArchiveExportProgressCallback @AssistedInject constructor(
	@Assisted private val notification: NotificationCompat.Builder,
	@Assisted private val notificationManager: NotificationManagerCompat,
	@Assisted private val notificationIndex: Int,
	@Assisted("readyIntent") private val readyIntent: PendingIntent,
	@ApplicationContext private val context: Context,
	@Assisted("shareIntent") private val shareIntent: PendingIntent,
	@Assisted("repeatIntent") private val repeatIntent: PendingIntent,
	private val localizationService: LocalizationService,
) : ProgressCallback {
	/**
	 * Set by onFail and reset by onRepeat; while it is true, onProgress and further onFail calls
	 * do nothing.
	 */
	private var isFail = false
	/**
	 * Set once the finished state is posted, so later calls with progress equal to total are
	 * ignored.
	 */
	private var isSuccess = false

	fun onFail(error: ArchiveExportError) {
		if (isFail) return
		val message =
			when (error) {
				ArchiveExportError.Common -> localizationService.getLocalizedString(R.string.export_error)
				ArchiveExportError.Watermark ->
					ServerError.ExportingArchiveWithWatermark.toLocalizedMessage(context)

				ArchiveExportError.OutOfMemory -> localizationService.getLocalizedString(R.string.export_error_out_of_memory)
			}
		notification
			.setStyle(
				NotificationCompat.BigTextStyle().bigText(message),
			).clearActions()
			.setProgress(0, 0, false)
			.setOngoing(false)
		// Only the generic error offers a retry, while watermark and memory failures drop the tap
		// target instead.
		if (error == ArchiveExportError.Common) {
			notification.addAction(
				com.valradex.mobile.R.drawable.icon_sun,
				localizationService.getLocalizedString(R.string.repeat_export),
				repeatIntent,
			)
		} else {
			notification.setContentIntent(null)
		}
		// Cancelling and then notifying reposts the notification instead of updating it in place.
		notificationManager.cancel(notificationIndex)
		showLocalNotificationIfAllowed(notificationIndex, notification.build())
		isFail = true
	}

	/**
	 * Returns the notification to an indeterminate preparing state with a cancel action, and
	 * clears isFail so that onFail and onProgress act again.
	 */
	fun onRepeat() {
		notification
			.setProgress(100, 0, true)
			.clearActions()
			.setStyle(NotificationCompat.BigTextStyle().bigText(localizationService.getLocalizedString(R.string.preparing_on_server)))
			.addAction(
				com.valradex.mobile.R.drawable.icon_sun,
				localizationService.getLocalizedString(CoreStrings.cancel),
				getCancelIntent(notificationIndex, context),
			)
		notificationManager.cancel(notificationIndex)
		showLocalNotificationIfAllowed(notificationIndex, notification.build())
		isFail = false
	}

	override fun onProgress(
		progress: Long,
		total: Long,
	) {
		if (isFail) return
		if (progress == total) {
			if (!isSuccess) {
				notification
					.setStyle(
						NotificationCompat.BigTextStyle().bigText(localizationService.getLocalizedString(R.string.download_done)),
					).setLongProgress(total, progress)
					.setOngoing(false)
					.clearActions()
					.addAction(com.valradex.mobile.R.drawable.icon_sun, localizationService.getLocalizedString(R.string.share_export), shareIntent)
					.setContentIntent(readyIntent)
				notificationManager.cancel(notificationIndex)
				showLocalNotificationIfAllowed(notificationIndex, notification.build())
				isSuccess = true
			}
		} else {
			// In-progress updates overwrite the shown notification without cancelling it first.
			notification.setStyle(NotificationCompat.BigTextStyle().bigText(localizationService.getLocalizedString(R.string.download_in_progress)))
			notification.setLongProgress(total, progress)
			showLocalNotificationIfAllowed(notificationIndex, notification.build())
		}
	}

	private fun NotificationCompat.Builder.setLongProgress(
		total: Long,
		progress: Long,
	): NotificationCompat.Builder {
		// Scales values down to fit an Int. For example, a total of 5,000,000,000 gives a divisor
		// of 5,000,000,000 / 2,147,483,647 + 1 = 3, so the max is 1,666,666,666 and progress is
		// divided by 3, keeping the ratio. Totals up to Int.MAX_VALUE give a divisor of 1, and
		// coerceAtLeast keeps it at least 1 for negative totals.
		val divisor = (total / Int.MAX_VALUE).coerceAtLeast(0) + 1
		return setProgress((total / divisor).toInt(), (progress / divisor).toInt(), false)
	}

	private fun getCancelIntent(
		notificationIndex: Int,
		context: Context,
	): PendingIntent {
		val cancelIntent =
			Intent(context, CancelExportReceiver::class.java).apply {
				putExtra("notificationIndexExtra", notificationIndex.toString())
			}
		// Using notificationIndex as the request code keeps a separate PendingIntent for each
		// notification, and the index travels as a string extra.
		return PendingIntent.getBroadcast(
			context,
			notificationIndex,
			cancelIntent,
			PendingIntent.FLAG_IMMUTABLE,
		)
	}

	private fun showLocalNotificationIfAllowed(
		notificationIndex: Int,
		notification: Notification,
	) {
		// Without the permission nothing is posted, but the callers still update their flags.
		if (ActivityCompat.checkSelfPermission(context, permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
			notificationManager.notify(notificationIndex, notification)
		}
	}
}
