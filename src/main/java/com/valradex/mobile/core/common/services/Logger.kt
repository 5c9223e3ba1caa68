/*
 * Plants a Timber file tree writing rotating logs under filesDir/storage when constructed, then
 * routes every log call through Timber and a console hook that is disabled. The throttled error
 * overloads keep one entry per key in shrinkedDictionary: they write the first occurrence, count
 * repeats silently and write a summary once the span has passed. The deep-log methods write only
 * when the settings flag is true. getLogsZipFile packs the .log files from the same directory into
 * Logs.zip, and logSubscribers tracks live collectors per tag.
 */
package com.valradex.mobile.core.common.services

import android.content.Context
import android.util.Log
import com.valradex.mobile.core.common.utils.DeviceInfoProvider
import com.valradex.mobile.settings.domain.SettingsRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import fr.bipi.tressence.file.FileLoggerTree
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.withContext
import timber.log.Timber

@Singleton
class Logger @Inject constructor(
    @ApplicationContext private val context: Context,
    private val deviceInfoProvider: DeviceInfoProvider,
    settingsRepository: SettingsRepository
) {
    private val shrinkedDictionary: MutableMap<String, ExceptionWithTime> = mutableMapOf()
    /**
     * The flag is read once, on first use, and cached, so later changes to the setting are not
     * seen by this instance.
     */
    private val isDeepLoggingEnabled by lazy {
        settingsRepository.isDeepLoggingEnabled
    }
    /**
     * One counter per tag, so every flow wrapped with the same tag adds to the same total.
     */
    private val flowCounters = mutableMapOf<String, AtomicInteger>()

    private var isInit = false

    init {
        if (!isInit) {
            // FileLoggerTree needs this directory to exist, and getLogsZipFile reads from the same
            // path.
            val dirPath = context.filesDir.path + "/storage"
            val dir = File(dirPath)
            if (!dir.exists()) {
                dir.mkdirs()
            }

            // %g becomes the rotation number, so at most 3 files of about 10 MB each are kept.
            // Entries at DEBUG and above are appended across restarts.
            val tree = FileLoggerTree.Builder()
                .withFileName("file%g.log")
                .withDirName(dirPath)
                .withSizeLimit(10_000_000)
                .withFileLimit(3)
                .withMinPriority(Log.DEBUG)
                .appendToFile(true)
                .build()

            // Planting is process-wide, so Timber calls from any class also land in these files.
            Timber.plant(tree)
            isInit = true
        }
    }

    fun logError(ex: VirtualMachineError, typeId: String, message: String) {
        val errorInfo = "$typeId   Message: $message   Exc: $ex"
        debugPrintln("---- logger: $errorInfo")
        Timber.e(ex, errorInfo)
    }

    fun logError(ex: Exception, typeId: String, message: String) {
        val errorInfo = "$typeId   Message: $message   Exc: $ex"
        debugPrintln("---- logger: $errorInfo")
        Timber.e(ex, errorInfo)
    }

    @Synchronized
    fun logError(ex: Exception, typeId: String, message: String, shrinkSpanSec: Int) {
        // Example with shrinkSpanSec 60: a call at 0s logs and stores count 1, calls at 10s and
        // 20s raise it to 3, and a call at 65s logs "3 TIMES" and restarts the window at count 0.
        if (!shrinkedDictionary.containsKey(typeId)) {
            logError(ex, typeId, message)
            shrinkedDictionary[typeId] = ExceptionWithTime(LocalDateTime.now(), count = 1)
        } else {
            val value = shrinkedDictionary[typeId]!!
            // SECONDS.between truncates to whole seconds, so 59.9s still counts as 59.
            val timeSpan = ChronoUnit.SECONDS.between(value.time, LocalDateTime.now())
            // A shrinkSpanSec of 0 or less makes every repeat log a summary.
            if (timeSpan >= shrinkSpanSec) {
                logError(ex, typeId, "$message WAS HAPPEND ${value.count} TIMES BY $shrinkSpanSec SECONDS")
                // The count restarts at 0 rather than 1, so later summaries count only suppressed
                // calls, while the first summary also includes the first logged call.
                shrinkedDictionary[typeId] = ExceptionWithTime(LocalDateTime.now(), count = 0)
            } else {
                shrinkedDictionary[typeId]!!.count++
            }
        }
    }

    fun logError(error: String) {
        debugPrintln("---- logger:    Error: $error")
        Timber.e(error)
    }

    fun logError(error: String, reason: String) {
        debugPrintln("---- logger:    Error: $error Reason: $reason")
        Timber.e("$error Reason: $reason")
    }

    @Synchronized
    fun logError(info: String, shrinkSpanSec: Int) {
        // Uses the same window logic as the exception overload, keyed by the message text itself.
        if (!shrinkedDictionary.containsKey(info)) {
            logError(info)
            shrinkedDictionary[info] = ExceptionWithTime(LocalDateTime.now(), 1)
        } else {
            val value = shrinkedDictionary[info]!!
            val timeSpan = ChronoUnit.SECONDS.between(value.time, LocalDateTime.now())
            if (timeSpan >= shrinkSpanSec) {
                logError("$info WAS HAPPEND ${value.count} TIMES BY $shrinkSpanSec SECONDS")
                shrinkedDictionary[info] = ExceptionWithTime(LocalDateTime.now(), 0)
            } else {
                shrinkedDictionary[info]!!.count++
            }
        }
    }

    fun deepLogInfo(info: String) {
        if (isDeepLoggingEnabled) {
            debugPrintln("~~~~ deep log info:    Info: $info")
            Timber.i(info)
        }
    }

    fun deepLogError(ex: Exception, typeId: String, message: String) {
        // Returning early skips building the message string when deep logging is off.
        if (!isDeepLoggingEnabled) return

        val errorInfo = "$typeId   Message: $message   Exc: $ex"
        debugPrintln("~~~~ deep log error: $errorInfo")
        Timber.e(ex, errorInfo)
    }

    fun logInfo(info: String) {
        debugPrintln("---- logger:    Info: $info")
        Timber.i(info)
    }

    fun logSysInfo(sysInfo: String) {
        debugPrintln("---- logger:    SysInfo: $sysInfo")
        Timber.i(sysInfo)
    }

    /**
     * Deletion and the directory walk run on the caller's dispatcher, and only the zip writing
     * moves to Dispatchers.IO.
     */
    suspend fun getLogsZipFile(): File? {
        return try {
            val filePath = context.filesDir.path + "/storage/Logs.zip"
            val file = File(filePath)
            if (file.exists()) {
                file.delete()
            }

            val logFiles = ArrayList<String>()
            // walk() also descends into subdirectories. Logs.zip itself is skipped because it does
            // not end in .log.
            for (storedFile: File in File(context.filesDir.path + "/storage").walk()) {
                if (storedFile.name.endsWith(".log")) {
                    logFiles.add(storedFile.absolutePath)
                }
            }

            withContext(Dispatchers.IO) {
                ZipOutputStream(BufferedOutputStream(FileOutputStream(filePath))).use { zip ->
                    logFiles.forEach {
                        FileInputStream(it).use { fi ->
                            BufferedInputStream(fi).use { origin ->
                                val entry = ZipEntry(it.substring(it.lastIndexOf("/") + 1))
                                zip.putNextEntry(entry)
                                origin.copyTo(zip, 1024)
                            }
                        }
                    }
                }
            }
            File(filePath)
        } catch (e: Exception) {
            logError(e, "b937f578-5713-4106-809c-aaa08285e21b", "fail create logs zip file")
            null
        }
    }

    /**
     * time marks the start of the current window, and count is changed in place while that window
     * is open.
     */
    private class ExceptionWithTime(
        val time: LocalDateTime,
        var count: Int
    )

    /**
     * Declared inside Logger, so it can only be called with a Logger in scope.
     */
    fun <T> Flow<T>.logSubscribers(tag: String): Flow<T> {
        val counter = flowCounters.getOrPut(tag) { AtomicInteger(0) }
        return this
            .onStart {
                // The counter is updated even when deep logging is off; only the message depends
                // on the flag.
                val current = counter.incrementAndGet()
                deepLogInfo("[$tag] Subscriber added. Total: $current")
            }
            .onCompletion { e ->
                val current = counter.decrementAndGet()
                // e is non-null when collection ended with an error or was cancelled.
                val reason = if (e != null) " (${e.javaClass.simpleName})" else ""
                deepLogInfo("[$tag] Subscriber removed$reason. Total: $current")
            }
    }

    // Console output is disabled.
    private fun debugPrintln(message: String) {
    }
}
