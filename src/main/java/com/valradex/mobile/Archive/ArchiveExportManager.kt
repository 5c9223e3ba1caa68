/*
 * Saves archive video exports and screenshots into the device's shared Movies or Pictures folder,
 * in a subfolder named after the app label, and tracks each one with a status-bar notification.
 * For a video, startExport first reserves the output entry, then posts an ongoing notification,
 * then sends the export request to the server with two callbacks. One callback drives the
 * notification's progress and actions; the other handles the response and the reserved Uri. Each
 * video or screenshot takes a new index from preferences. That index is the notification id and
 * the PendingIntent request code, and for videos it is also the key into the companion maps that
 * hold running calls and callbacks.
 */
package com.valradex.mobile.Archive

import android.app.PendingIntent
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.FileProvider
import androidx.preference.PreferenceManager
import com.valradex.mobile.Helpers.BitmapUtils
import com.valradex.mobile.Helpers.DateTimeFormatHelper
import com.valradex.mobile.Helpers.HttpRequestsUtils
import com.valradex.mobile.Helpers.ILogger
import com.valradex.mobile.Helpers.LocalizationService
import com.valradex.mobile.R
import com.valradex.mobile.Storage.Channel
import com.valradex.mobile.Storage.Server
import com.valradex.mobile.YandexMetrica.YandexMetricaReporter
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.time.Duration
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import okhttp3.Call
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Needs a Context for the content resolver, preferences, notifications and strings; the logger
 * comes from Koin and is passed on to the export callback.
 */
class ArchiveExportManager(private val context: Context) : IArchiveExportManager, KoinComponent {
    private val logger : ILogger by inject()

    /**
     * Отсылает на сервер запрос для экспорта видео
     * @param channel - канал для которого экспортируется видео
     * @param fromTimeUtc - Начальная дата и время экспортируемого видео
     * @param toTimeUtc - Конечная дата и время экспортируемого видео
     * @param server - сервер, на котором расположен канал [channel]
     */
    @Throws(IOException::class)
    override fun startExport(
        channel: Channel,
        fromTimeUtc: LocalDateTime,
        toTimeUtc: LocalDateTime,
        server: Server
    ) {
        // Duration.between gives the requested span in whole seconds, and the value is negative if
        // toTimeUtc is before fromTimeUtc.
        val videoTimeDuration = Duration.between(fromTimeUtc, toTimeUtc).seconds
        // Dividing by 60f gives fractional minutes for the analytics event: a span from 10:00:00
        // to 10:01:30 is 90 seconds, reported as 1.5.
        val exportMinutesCount = videoTimeDuration / 60f
        YandexMetricaReporter.reportEvent("Экспорт - запуск, минут $exportMinutesCount")

        // The app's chosen locale, not the system one, drives the formatting of both the file name
        // and the times sent in the route.
        val currentLocale = LocalizationService.getCurrentLocale(context)
        // The pattern is day.month.year with 24-hour time to the second, and these same strings go
        // into the file name and the server route unchanged from UTC.
        val fromTime = fromTimeUtc.format(DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm:ss", currentLocale))
        val toTime = toTimeUtc.format(DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm:ss", currentLocale))
        // The name is reused as the MediaStore title and display name, the pre-Q file name, the
        // notification title and savedFileName for the response callback.
        val exportDisplayName = channel.name + "_" + fromTime + "_" + toTime + ".mp4"

        val notificationManager = NotificationManagerCompat.from(context)
        val contentValues = ContentValues()

        val appLabel = getAppLabel(context)

        var uriSavedVideo: Uri?
        val savedMimeType = "video/mp4"

        // From Android 10 (Q), the video goes through MediaStore with a relative path; older
        // versions write straight into the public Movies folder and expose the file through
        // FileProvider.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentValues.apply {
                put(MediaStore.MediaColumns.RELATIVE_PATH, "${Environment.DIRECTORY_MOVIES}/${appLabel}")
                put(MediaStore.Video.Media.TITLE, exportDisplayName)
                put(MediaStore.Video.Media.DISPLAY_NAME, exportDisplayName)
                put(MediaStore.Video.Media.MIME_TYPE, savedMimeType)
                // IS_PENDING = 1 hides the new entry from other apps while it is being filled;
                // contentValues is handed to ArchiveExportCallback together with the Uri.
                put(MediaStore.Video.Media.IS_PENDING, 1)
            }

            val resolver = context.contentResolver
            val collection = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
            // insert reserves an empty row and returns its content Uri, or null if the insert
            // fails.
            uriSavedVideo = resolver.insert(collection, contentValues)
        }
        else{
            val savedFilePathString = "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)}/$appLabel"
            var savedDirectory = File(savedFilePathString)

            if(!savedDirectory.exists())
                // mkdirs also creates any missing parent folders.
                savedDirectory.mkdirs()

            val resultFile = File(savedDirectory, exportDisplayName)
            // The empty file must exist before FileProvider can build a Uri for it; if a file with
            // this name already exists, createNewFile leaves it in place and it is reused.
            resultFile.createNewFile()

            // The authority packageName + ".provider" must match a FileProvider declared for the
            // app, or getUriForFile throws.
            uriSavedVideo = FileProvider.getUriForFile(context, context.packageName + ".provider", resultFile)
        }

        // работа с настройками
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        // This fresh index is shared by the notification, every PendingIntent request code and the
        // companion map keys, so concurrent exports don't replace each other's notification or
        // intents.
        val progressNotificationIndex = getAndSaveNotificationIndex(sharedPreferences)

        // создаем интенты
        // интенты для доступа к уведомлению
        val shareExportIntent = getShareIntent(uriSavedVideo, savedMimeType, progressNotificationIndex)
        // Cancel and repeat take the index as a string, the same form used as the key in
        // activeCalls and the other maps.
        val repeatIntent = getRepeatIntent(progressNotificationIndex.toString())
        val cancelIntent = getCancelIntent(progressNotificationIndex.toString())
        val openNotificationIntent = getOpenNotificationIntent(uriSavedVideo, savedMimeType, progressNotificationIndex)
        // Context whose resources follow the app locale, used for every user-visible string below.
        val applicationContext = getLocalizationContext(context)

        // Создаем уведомление в статус баре
        val progressNotificationBuilder = NotificationCompat.Builder(context, "b9098011-1f46-4f42-95e9-ad6d7051c35e")
            .setSmallIcon(R.drawable.icon_download)
            .setContentTitle(exportDisplayName)
            .setStyle(
                NotificationCompat.BigTextStyle()
                .bigText(applicationContext.getString(R.string.preparing_on_server)))
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setProgress(100, 0, true)
            .setAutoCancel(false)
            .addAction(R.drawable.icon_sun, applicationContext.getString(R.string.cancel), cancelIntent)

        // Posted before the request is sent, so an ongoing notification is already shown under
        // this index.
        notificationManager.notify(progressNotificationIndex, progressNotificationBuilder.build())

        // Создаем нужные колбэки
        // один для уведомления (прогресс бар)
        val progressCallback = ArchiveExportProgressCallback(progressNotificationBuilder, notificationManager, progressNotificationIndex, openNotificationIntent, context, shareExportIntent, repeatIntent)

        // Defaults to true when the user never changed the setting; it is written into the route
        // as true or false.
        val userSettingShouldUseTimestamps = sharedPreferences.getBoolean("pref_export_with_timestamps_key", true)
        val request = "/exportarchive?channelid=${channel.id}&fromtime=$fromTime&totime=$toTime&sound=on&usetimestamps=${userSettingShouldUseTimestamps}"
        // Shown right away, before the request is even built.
        Toast.makeText(context, applicationContext.getString(R.string.export_started), Toast.LENGTH_LONG).show()

        // Receives the relative route, the server and progressCallback, and returns the Call that
        // is enqueued and stored below.
        val startCallCollection = HttpRequestsUtils.buildHttpClientWithProgress(
            server = server,
            route = request,
            progressCallback = progressCallback)

        // второй - для обработки ответа на запрос экспорта
        val archiveExportCallback = ArchiveExportCallback(
            progressCallback, context, uriSavedVideo!!, contentValues, logger,
            savedFileName = exportDisplayName
        )

        val customStartCallback = archiveExportCallback

        // onStart runs before enqueue, so it completes before any response can reach this
        // callback.
        customStartCallback.onStart()
        // enqueue returns at once, and the response arrives asynchronously in
        // archiveExportCallback.
        startCallCollection.enqueue(customStartCallback)

        // All three entries use the same string that the cancel and repeat intents carry in
        // notificationIndexExtra, linking a notification action to its Call and callbacks.
        activeCalls[progressNotificationIndex.toString()] = startCallCollection
        activeProgressCallbacks[progressNotificationIndex.toString()] = progressCallback
        activeCustomCallbacks[progressNotificationIndex.toString()] = customStartCallback
    }

    /**
     * Сохраняет скриншот в папке Изображения на телефоне
     * @param channel - канал, с которого сделан скриншот
     * @param timeUtc - дата и время кадра
     * @param bitmap - изображение кадра
     * @param dateTimeFormatHelper - форматирование даты и времени для подписи
     */
    @Throws(IOException::class)
    override fun saveScreenshot(channel: Channel, timeUtc: LocalDateTime, bitmap: Bitmap, dateTimeFormatHelper: DateTimeFormatHelper) {
        val applicationContext = getLocalizationContext(context)
        YandexMetricaReporter.reportEvent("Полноэкранка - Архив - скриншот")

        // Formatted with the channel's own offset, so the caption and file name show the channel's
        // local time rather than UTC.
        val timeWithTimeZone = dateTimeFormatHelper.getFormattedDateTime(timeUtc, channel.timeZoneOffset)

        // If the captioned bitmap can't be made, the method returns without saving anything or
        // posting a notification.
        val bitmapWithDate = BitmapUtils.getBitmapWithDate(bitmap, timeWithTimeZone) ?: return
        // Unlike video names, the parts are joined with spaces and the time is already
        // zone-adjusted.
        val exportDisplayName = channel.name + " " + timeWithTimeZone + ".jpg"

        val appLabel = getAppLabel(context)

        var uriSavedScreenshot: Uri?
        val savedMimeType = "image/jpeg"

        // No IS_PENDING is set here, so the image entry is visible as soon as it is inserted.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.RELATIVE_PATH, "${Environment.DIRECTORY_PICTURES}/${appLabel}")
                put(MediaStore.Video.Media.DISPLAY_NAME, exportDisplayName)
                put(MediaStore.Video.Media.MIME_TYPE, savedMimeType)
            }
            val resolver = context.contentResolver
            val collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            uriSavedScreenshot = resolver.insert(collection, contentValues)
            // Writes the JPEG at quality 100 into the resolver stream; the !! throws if insert
            // returned null.
            val imageStream = resolver.openOutputStream(uriSavedScreenshot!!)
            bitmapWithDate.compress(Bitmap.CompressFormat.JPEG, 100, imageStream)
            imageStream?.close()
        }
        else{
            val savedFilePathString = "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)}/$appLabel"
            var savedDirectory = File(savedFilePathString)

            if(!savedDirectory.exists())
                savedDirectory.mkdirs()

            val resultFile = File(savedDirectory, exportDisplayName)
            resultFile.createNewFile()
            // Before Q, the JPEG is written straight to the file, and the Uri is only needed
            // afterwards for the notification intents.
            val imageStream = FileOutputStream(resultFile)
            bitmapWithDate.compress(Bitmap.CompressFormat.JPEG, 100, imageStream)
            imageStream.close()

            uriSavedScreenshot = FileProvider.getUriForFile(context, context.packageName + ".provider", resultFile)
        }

        // работа с настройками
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        // Uses the same counter as video exports, so screenshot and export notifications never
        // share an id.
        val progressNotificationIndex = getAndSaveNotificationIndex(sharedPreferences)

        // создаем интенты
        // интенты для доступа к уведомлению
        val shareExportIntent = getShareIntent(uriSavedScreenshot, savedMimeType, progressNotificationIndex)
        val openNotificationIntent = getOpenNotificationIntent(uriSavedScreenshot, savedMimeType, progressNotificationIndex)

        // Posted already finished, with progress full at 100 of 100, not ongoing, a Share action
        // and a tap that opens the image; there are no cancel or repeat intents and no map
        // entries.
        val screenshotReadyNotificationBuilder = NotificationCompat.Builder(context, "b9098011-1f46-4f42-95e9-ad6d7051c35e")
            .setSmallIcon(R.drawable.icon_download)
            .setContentTitle(applicationContext.getString(R.string.screenshot_ready) + ": " + exportDisplayName)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setOngoing(false)
            .setOnlyAlertOnce(true)
            .setProgress(100, 100, false)
            .setAutoCancel(false)
            .setStyle(
                NotificationCompat.BigTextStyle()
                .bigText(applicationContext.getString(R.string.download_done))
            )
            .addAction(R.drawable.icon_sun, applicationContext.getString(R.string.share_export), shareExportIntent)
            .setContentIntent(openNotificationIntent)

        val notificationManager = NotificationManagerCompat.from(context)
        notificationManager.notify(progressNotificationIndex, screenshotReadyNotificationBuilder.build())
    }

    /**
     * The ACTION_VIEW intent carries FLAG_GRANT_READ_URI_PERMISSION so the opening app can read
     * the content or FileProvider Uri.
     */
    private fun getOpenNotificationIntent(uriSavedVideo: Uri?, mimeType : String, notificationIndex: Int): PendingIntent {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.setDataAndType(uriSavedVideo, mimeType)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        // FLAG_ONE_SHOT lets the PendingIntent fire only once; from Android 12 (S) a mutability
        // flag is required, so FLAG_IMMUTABLE is added there.
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_ONE_SHOT
        }

        // Using the notification index as the request code keeps this intent apart from those of
        // other exports.
        return PendingIntent.getActivity(context, notificationIndex, intent, flags)
    }

    /**
     * Reads the last stored index (0 if none), then stores and returns the next one: the first
     * call gives 1, then 2, and so on. apply updates the in-memory value at once and writes to
     * disk later.
     */
    private fun getAndSaveNotificationIndex(sharedPreferences: SharedPreferences): Int{
        val oldNotificationIndex = sharedPreferences.getInt("pref_last_notification_index", 0)
        val newNotificationIndex = oldNotificationIndex + 1
        val editor = sharedPreferences.edit()
        editor.putInt("pref_last_notification_index", newNotificationIndex)
        editor.apply()
        return newNotificationIndex
    }

    /**
     * Sends a broadcast to CancelExportReceiver with the index string in notificationIndexExtra;
     * the string is parsed back to Int for the request code.
     */
    private fun getCancelIntent(notificationIndex: String): PendingIntent {
        val intent = Intent(context, CancelExportReceiver::class.java)
        intent.putExtra(notificationIndexExtra, notificationIndex)
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            notificationIndex.toInt(),
            intent,
            PendingIntent.FLAG_IMMUTABLE
        )
        return pendingIntent
    }

    /**
     * Same request code as the cancel intent, but the different receiver class keeps the two
     * PendingIntents distinct.
     */
    private fun getRepeatIntent(notificationIndex: String): PendingIntent {
        val intent = Intent(context, RepeatExportReceiver::class.java)
        intent.putExtra(notificationIndexExtra, notificationIndex)
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            notificationIndex.toInt(),
            intent,
            PendingIntent.FLAG_IMMUTABLE
        )
        return pendingIntent
    }

    /**
     * The ACTION_SEND intent puts the Uri in EXTRA_STREAM and is started directly, without a
     * chooser.
     */
    private fun getShareIntent(uriSavedVideo: Uri?, mimeType : String, notificationIndex: Int): PendingIntent {
        val intent = Intent()
        intent.setAction(Intent.ACTION_SEND)
        intent.putExtra(Intent.EXTRA_STREAM, uriSavedVideo)
        intent.setType(mimeType)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_ONE_SHOT
        }

        // Same request code as the open intent, but the different action keeps the two
        // PendingIntents separate.
        return PendingIntent.getActivity(context, notificationIndex, intent, flags)
    }

    companion object{
        const val notificationIndexExtra = "notificationIndexExtra"

        /**
         * Being in the companion, these maps are shared by every instance in the process and keyed
         * by the notification index string.
         */
        val activeCalls = mutableMapOf<String, Call>()
        val activeProgressCallbacks = mutableMapOf<String, ArchiveExportProgressCallback>()
        val activeCustomCallbacks = mutableMapOf<String, ArchiveExportCallback>()

        /**
         * Gives the subfolder name under Movies and Pictures; returns an empty string if the
         * lookup throws NameNotFoundException.
         */
        fun getAppLabel(context: Context): String{
            val applicationInfo = try {
                context.packageManager.getApplicationInfo(context.applicationInfo.packageName, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }
            return if (applicationInfo != null) context.packageManager.getApplicationLabel(applicationInfo).toString() else ""
        }

        /**
         * Sets the locale on a copy of the configuration, so strings from the returned context
         * follow the app's language without changing appContext.
         */
        fun getLocalizationContext(appContext: Context) : Context{
            val config = appContext.resources.configuration
            val overrideConfiguration = Configuration(config)
            val localeCode = LocalizationService.getCurrentLocale(appContext)
            overrideConfiguration.setLocale(localeCode)
            return appContext.createConfigurationContext(overrideConfiguration)
        }
    }
}
