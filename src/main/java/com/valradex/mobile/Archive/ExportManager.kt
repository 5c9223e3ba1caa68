/*
 * Saves camera material to shared media storage and reports it through notifications: archive
 * video exports fetched from the active server, screenshots stamped with a watermark and date, and
 * an already saved QR code. startExport reserves a destination URI, posts an ongoing notification,
 * then hands an HTTP call to progress and completion callbacks that receive that notification's
 * builder and intents. A counter kept in shared preferences gives each notification its id, and
 * the same id becomes the request code of every PendingIntent attached to it. Running exports are
 * recorded in process-wide maps keyed by that id as a string, which is the value the cancel and
 * repeat intents carry.
 */
package com.valradex.mobile.Archive

import android.Manifest
import android.app.PendingIntent
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.FileProvider
import com.valradex.mobile.Helpers.HttpRequestsUtils
import com.valradex.mobile.Network.ConnectionServerManager
import com.valradex.mobile.R
import com.valradex.mobile.core.common.metrics.AnalyticsValues
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.models.Camera
import com.valradex.mobile.core.common.services.LocalizationService
import com.valradex.mobile.core.common.services.SharedPrefRepository
import com.valradex.mobile.core.common.utils.BitmapUtils
import com.valradex.mobile.core.common.utils.DateTimeFormatHelper
import com.valradex.mobile.gui.resources.CoreStrings
import com.valradex.mobile.watermark.domain.WatermarkDrawer
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.time.Duration
import java.time.LocalDateTime
import java.util.Collections
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Call

/**
 * Built by Hilt with the application context, so it holds no Activity reference.
 */
class ExportManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val connectionServerManager: ConnectionServerManager,
    private val localizationService: LocalizationService,
    private val archiveExportCallbackFactory: ArchiveExportCallbackFactory,
    private val archiveExportProgressCallbackFactory: ArchiveExportProgressCallbackFactory,
    private val googleAnalyticsReporter: GoogleAnalyticsReporter,
    private val sharedPrefRepository: SharedPrefRepository,
    private val dateTimeFormatHelper: DateTimeFormatHelper,
    private val watermarkDrawer: WatermarkDrawer
) {
    /**
     * Returns once the download is enqueued, not when it finishes; completion and progress are
     * left to the callbacks. It does nothing further after the analytics events if there is no
     * active server.
     */
    suspend fun startExport(
        camera: Camera,
        fromTimeUtc: LocalDateTime,
        toTimeUtc: LocalDateTime
    ) {
        // All storage, preference and network setup runs on the IO dispatcher; only the toast
        // later switches to Main.
        withContext(Dispatchers.IO) {
            // The span in minutes as a float: for example, 01:00 to 02:30 gives 5400 seconds,
            // which is 90.0.
            val duration = (Duration.between(fromTimeUtc, toTimeUtc).seconds / 60f)

            // Sends the minute count truncated to an Int, so a 90-second range reports 1, together
            // with the bucket AnalyticsValues picks for it.
            googleAnalyticsReporter.reportEvent("export_start_min", mapOf(
                "duration_sec" to duration.toInt(),
                "range" to AnalyticsValues.getCommonRange(duration.toInt())
            ))
            googleAnalyticsReporter.reportEvent("export_start")

            val activeServer = connectionServerManager.activeServer() ?: return@withContext

            val formattedFromTimeUtc = dateTimeFormatHelper.getFormattedDateTimeForRequests(fromTimeUtc)
            val formattedToTimeUtc = dateTimeFormatHelper.getFormattedDateTimeForRequests(toTimeUtc)

            // The file name joins the camera name and both formatted request timestamps, so the
            // same camera and range give the same name.
            val fileName = camera.name + "_" + formattedFromTimeUtc + "_" + formattedToTimeUtc + ".mp4"

            val notificationManager = NotificationManagerCompat.from(context)

            // Filled only on Android Q and later, but always passed to the export callback, where
            // it is empty on older versions.
            val contentValues = ContentValues()
            val appName = appLabel
            // Q and later go through MediaStore with a relative path under Movies; older versions
            // build a plain file path and expose it through the app's FileProvider authority.
            val contentUri: Uri? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val relativeLocation = Environment.DIRECTORY_MOVIES + "/" + appName
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, relativeLocation)
                contentValues.put(MediaStore.MediaColumns.TITLE, fileName)
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4")
                // IS_PENDING set to 1 keeps the entry hidden from other apps while it is pending;
                // the values are handed to the export callback with the URI.
                contentValues.put(MediaStore.MediaColumns.IS_PENDING, 1)

                val contentResolver = context.contentResolver
                // insert can return null, which leaves contentUri null here.
                contentResolver.insert(MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), contentValues)

            } else {
                val saveTo = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
                val appDir = File(saveTo, appName)
                if (!appDir.exists()) {
                    appDir.mkdirs()
                }

                val videoFile = File(appDir, fileName)

                // Only the File object and its URI are made here; the directory is created but no
                // file is written at this point.
                FileProvider.getUriForFile(context, context.packageName + ".provider", videoFile)
            }

            // Taken before any intent is built, because the id is both the notification id and the
            // PendingIntent request code.
            val notificationIndex = increaseNotificationIndex()

            val shareIntent = getShareIntent(contentUri, "video/mp4", notificationIndex)
            val repeatExportPendingIntent = getRepeatIntent(notificationIndex.toString())
            val cancelExportPendingIntent = getCancelIntent(notificationIndex.toString())
            val openNotificationPendingIntent = getOpenNotificationIntent(contentUri, "video/mp4", notificationIndex)

            // Starts ongoing, with an indeterminate bar and the "preparing on server" text; its
            // only action is Cancel. The same builder goes to the progress callback, which
            // receives the open, share and repeat intents that are not attached here.
            val notificationBuilder = NotificationCompat.Builder(context, "b9098011-1f46-4f42-95e9-ad6d7051c35e")
                .setSmallIcon(R.drawable.icon_download)
                .setContentTitle(fileName)
                .setStyle(NotificationCompat.BigTextStyle().bigText(localizationService.getLocalizedString(com.valradex.mobile.core.common.R.string.preparing_on_server)))
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setProgress(100, 0, true)
                .setAutoCancel(false)
                .addAction(R.drawable.icon_sun, localizationService.getLocalizedString(CoreStrings.cancel), cancelExportPendingIntent)
            // Posting needs POST_NOTIFICATIONS. Without it the export still runs and the builder
            // is still passed on; only this post is skipped.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                notificationManager.notify(notificationIndex, notificationBuilder.build())
            }

            val archiveExportProgressCallback = archiveExportProgressCallbackFactory.create(
                notificationBuilder,
                notificationManager,
                notificationIndex,
                openNotificationPendingIntent,
                shareIntent,
                repeatExportPendingIntent
            )

            // Defaults to true when the user has not set the preference, which turns on
            // usetimestamps in the request.
            val timestamped = sharedPrefRepository.getValue("pref_export_with_timestamps_key", true)

            // The query is a path relative to the server; sound is always on, and the times are
            // the same formatted strings used in the file name.
            val url = "/exportarchive" +
                    "?channelid=${camera.id}" +
                    "&fromtime=${formattedFromTimeUtc}" +
                    "&totime=${formattedToTimeUtc}" +
                    "&sound=on" +
                    "&usetimestamps=${timestamped}"

            // Toast must be shown on the main thread, so this hops to Main and back before the
            // request is built.
            withContext(Dispatchers.Main) {
                Toast.makeText(
                    context,
                    localizationService.getLocalizedString(com.valradex.mobile.core.common.R.string.export_started),
                    Toast.LENGTH_LONG
                ).show()
            }

            // The progress callback is part of the client, so download progress reaches the
            // notification builder set up above.
            val exportCall = HttpRequestsUtils.buildHttpClientWithProgress(
                server = activeServer,
                request = url,
                progressCallback = archiveExportProgressCallback
            )

            // contentUri is asserted non-null here, so a failed MediaStore insert throws before
            // the call is enqueued.
            val archiveExportCallback = archiveExportCallbackFactory.create(
                archiveExportProgressCallback,
                contentUri!!,
                contentValues,
                fileName
            )

            // onStart runs before enqueue, so the callback's setup is done before any network
            // response can reach it.
            archiveExportCallback.onStart()
            exportCall.enqueue(archiveExportCallback)

            // All three entries share the id string that the cancel and repeat intents carry, so a
            // receiver can find the call and both callbacks from that extra alone.
            activeCalls[notificationIndex.toString()] = exportCall
            activeProgressCallbacks[notificationIndex.toString()] = archiveExportProgressCallback
            activeCustomCallbacks[notificationIndex.toString()] = archiveExportCallback
        }
    }

    /**
     * On Q and later the MediaStore insert and openOutputStream are asserted non-null, and
     * compress writes at JPEG quality 100.
     */
    @Throws(IOException::class)
    suspend fun saveScreenshot(
        camera: Camera,
        timeUtc: LocalDateTime,
        bitmap: Bitmap,
        dateTimeFormatHelper: DateTimeFormatHelper
    ) {
        googleAnalyticsReporter.reportEvent("fullscreen_save_screenshot")

        val channelId = camera.id
        // The watermark is drawn first and the date stamp goes on top of that result, not on the
        // raw frame.
        val bitmapWithWatermark = watermarkDrawer.drawScreenshotWatermark(bitmap, channelId)

        // Uses the helper passed in as a parameter, not the injected one, together with the
        // camera's zone offset and the active server config.
        val date = dateTimeFormatHelper.getFormattedDateTime(
            dateTime = timeUtc,
            channelZoneOffset = camera.timeZoneOffset,
            serverConfig = connectionServerManager.activeServerConfig(),
        )

        // If stamping the date returns null, nothing is saved and no notification is posted.
        val bitmapWithDate = BitmapUtils.getBitmapWithDate(bitmapWithWatermark, date) ?: return

        val cameraName = camera.name
        // The file name uses the same formatted date that is drawn on the image.
        val fileName = "$cameraName $date.jpg"

        val uri: Uri? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val contentValues = ContentValues()
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + appLabel)
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                val imageUri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)!!
                val fos = context.contentResolver.openOutputStream(imageUri)!!
                // use closes the MediaStore stream even if compress throws.
                fos.use { bitmapWithDate.compress(Bitmap.CompressFormat.JPEG, 100, it) }
                imageUri
            } else {
                val saveTo = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                val appDir = File(saveTo, appLabel)
                // mkdirs returns false when it fails; the result is ignored, so a failure shows up
                // as an exception from createNewFile or FileOutputStream.
                if (!appDir.exists()) appDir.mkdirs()
                val file = File(appDir, fileName)
                file.createNewFile()
                val fos = FileOutputStream(file)
                bitmapWithDate.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                // The stream is closed only on this normal path, and the FileProvider URI is what
                // the share and open intents receive.
                fos.close()
                FileProvider.getUriForFile(context, context.packageName + ".provider", file)
            }

        uri?.let { notifyAboutScreenshotSaved(it, fileName) }
    }

    /**
     * Unlike the export notification, this one is finished when posted: not ongoing, bar full,
     * with a Share action and a tap that opens the image.
     */
    private fun notifyAboutScreenshotSaved(fileUri: Uri, name: String) {

        // Without the notification permission it returns before drawing a new id, so the counter
        // only advances for notifications that are posted.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            return
        }

        val notificationIndex = increaseNotificationIndex()
        val shareIntent = getShareIntent(fileUri, "image/jpeg", notificationIndex)

        val openNotificationPendingIntent = getOpenNotificationIntent(fileUri, "image/jpeg", notificationIndex)

        val notificationTitle = localizationService.getLocalizedString(com.valradex.mobile.core.common.R.string.screenshot_ready) + ": " + name

        val notificationBuilder = NotificationCompat.Builder(context, "b9098011-1f46-4f42-95e9-ad6d7051c35e")
            .setSmallIcon(R.drawable.icon_download)
            .setContentTitle(notificationTitle)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setOngoing(false)
            .setOnlyAlertOnce(true)
            .setProgress(100, 100, false)
            .setAutoCancel(false)
            .setStyle(NotificationCompat.BigTextStyle().bigText(localizationService.getLocalizedString(com.valradex.mobile.core.common.R.string.download_done)))
            .addAction(R.drawable.icon_sun, localizationService.getLocalizedString(com.valradex.mobile.core.common.R.string.share_export), shareIntent)
            .setContentIntent(openNotificationPendingIntent)

        val notificationManager = NotificationManagerCompat.from(context)
        notificationManager.notify(notificationIndex, notificationBuilder.build())
    }

    /**
     * Takes a URI that is already saved and only announces it; nothing here writes the QR image.
     */
    fun notifyAboutQRCodeSaved(uriQrCode: Uri) {

        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS)
            != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }

        val notificationIndex = increaseNotificationIndex()
        val shareIntent = getShareIntent(uriQrCode, "image/jpeg", notificationIndex)

        val openNotificationPendingIntent = getOpenNotificationIntent(uriQrCode, "image/jpeg", notificationIndex)

        val notificationBuilder = NotificationCompat.Builder(context, "b9098011-1f46-4f42-95e9-ad6d7051c35e")
            .setSmallIcon(R.drawable.icon_download)
            .setContentTitle(localizationService.getLocalizedString(com.valradex.mobile.core.common.R.string.success_save_qr).toString())
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setOngoing(false)
            .setOnlyAlertOnce(true)
            .setProgress(100, 100, false)
            .setAutoCancel(false)
            .setStyle(NotificationCompat.BigTextStyle().bigText(localizationService.getLocalizedString(com.valradex.mobile.core.common.R.string.download_done)))
            .addAction(R.drawable.icon_sun, localizationService.getLocalizedString(com.valradex.mobile.core.common.R.string.share_export), shareIntent)
            .setContentIntent(openNotificationPendingIntent) // Set the intent to be triggered when the notification is clicked

        val notificationManager = NotificationManagerCompat.from(context)
        notificationManager.notify(notificationIndex, notificationBuilder.build())
    }

    /**
     * Share and open intents for one notification share a request code but differ in action, so
     * they count as separate PendingIntents. FLAG_ONE_SHOT lets each fire only once.
     */
    private fun getShareIntent(uriSavedVideo: Uri?, mimeType: String, notificationIndex: Int): PendingIntent {

        val shareVideoIntent = Intent()
        shareVideoIntent.action = Intent.ACTION_SEND
        shareVideoIntent.putExtra(Intent.EXTRA_STREAM, uriSavedVideo)
        shareVideoIntent.type = mimeType
        shareVideoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // Android 12 and later require an explicit mutability flag, so FLAG_IMMUTABLE is added
        // there.
        val intentFlag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_ONE_SHOT
        }
        return PendingIntent.getActivity(context, notificationIndex, shareVideoIntent, intentFlag)
    }

    /**
     * Read, add one, write back: the first id is 1 because the stored default is 0, and ids keep
     * growing across app restarts.
     */
    private fun increaseNotificationIndex(): Int {
        val notificationIndex = sharedPrefRepository.getValue("pref_last_downloading_notification_index", 0) + 1
        sharedPrefRepository.saveValue("pref_last_downloading_notification_index", notificationIndex)
        return notificationIndex
    }

    /**
     * ACTION_VIEW carries the URI as data with its MIME type, and the read grant lets the viewer
     * open a MediaStore or FileProvider URI.
     */
    private fun getOpenNotificationIntent(uriSavedVideo: Uri?, mimeType: String, notificationIndex: Int): PendingIntent {
        val openVideoIntent = Intent()
        openVideoIntent.action = Intent.ACTION_VIEW
        openVideoIntent.setDataAndType(uriSavedVideo, mimeType)
        openVideoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val intentFlag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_ONE_SHOT
        }
        return PendingIntent.getActivity(context, notificationIndex, openVideoIntent, intentFlag)
    }

    /**
     * The id travels as a String extra, and its Int value is the request code, so each export gets
     * its own broadcast PendingIntent.
     */
    private fun getCancelIntent(notificationIndex: String): PendingIntent {
        val cancelExportIntent = Intent(context, CancelExportReceiver::class.java)
        cancelExportIntent.putExtra(notificationIndexExtra, notificationIndex)
        return PendingIntent.getBroadcast(context, notificationIndex.toInt(), cancelExportIntent, PendingIntent.FLAG_IMMUTABLE)
    }

    /**
     * Built the same way as the cancel intent but aimed at RepeatExportReceiver; the two target
     * different components, so they do not replace each other.
     */
    private fun getRepeatIntent(notificationIndex: String): PendingIntent {
        val repeatExportIntent = Intent(context, RepeatExportReceiver::class.java)
        repeatExportIntent.putExtra(notificationIndexExtra, notificationIndex)
        return PendingIntent.getBroadcast(context, notificationIndex.toInt(), repeatExportIntent, PendingIntent.FLAG_IMMUTABLE)
    }

    /**
     * Computed on each read. It is used as the folder name under Movies or Pictures.
     */
    val appLabel: String
        get() {
            var applicationInfo: ApplicationInfo? = null
            try {
                applicationInfo = context.packageManager.getApplicationInfo(context.applicationInfo.packageName, 0)
            } catch (_: PackageManager.NameNotFoundException) { }
            // NameNotFoundException is swallowed, and the label falls back to an empty string.
            return if (applicationInfo != null) context.packageManager.getApplicationLabel(applicationInfo).toString()
            else ""
        }


    /**
     * Companion state is shared by every ExportManager instance in the process, so receivers can
     * reach exports started from any instance.
     */
    companion object {
        /**
         * The maps are synchronized because OkHttp callbacks and broadcast receivers can touch
         * them from threads other than the one that wrote them.
         */
        val activeCalls: MutableMap<String, Call> = Collections.synchronizedMap(mutableMapOf<String, Call>())
        val activeProgressCallbacks: MutableMap<String, ArchiveExportProgressCallback> = Collections.synchronizedMap(mutableMapOf<String, ArchiveExportProgressCallback>())
        val activeCustomCallbacks: MutableMap<String, ArchiveExportCallback> = Collections.synchronizedMap(mutableMapOf<String, ArchiveExportCallback>())

        /**
         * The extra key written by both getCancelIntent and getRepeatIntent.
         */
        const val notificationIndexExtra: String = "notificationIndexExtra"
    }
}
