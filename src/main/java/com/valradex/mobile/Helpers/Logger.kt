/*
 * Writes log lines both to standard output and, through a Timber file tree, to rotating .log files
 * under the app's files/storage directory, and can zip those files for export. The constructor
 * creates the directory and plants the tree, so every later call relies on it having run. The
 * throttled logError overloads share one map of window start time and repeat count per key. They
 * log the first occurrence at once and a summary once the span has passed. getLogsZipFile reads
 * the same directory the tree writes to.
 */
package com.valradex.mobile.Helpers

import android.content.Context
import android.os.Build
import android.util.Log
import fr.bipi.tressence.file.FileLoggerTree
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class Logger(private val context: Context) : ILogger, KoinComponent {

    /**
     * Keyed by typeId for exception errors and by the message text for string errors; both
     * overloads share this map, so equal strings share one throttle window.
     */
    private val shrinkedDictionary: MutableMap<String, ExceptionWithTime>
    private val deviceInfoProvider: IDeviceInfoProvider by inject()

    init {

        shrinkedDictionary = mutableMapOf()
        val path: String = context.filesDir.path + "/storage"

        val dir = File(path)
        if (!dir.exists()) {
            dir.mkdirs()
        }

        // Rotates across at most three files, with the generation index in the %g slot, each
        // capped near 10 MB, and appends rather than truncating on start.
        val fileTree = FileLoggerTree.Builder()
            .withFileName("file%g.log")
            .withDirName(path)
            .withSizeLimit(10000000) // 10MB
            .withFileLimit(3)
            .withMinPriority(Log.DEBUG)
            .appendToFile(true)
            .build()

        // Each construction plants another tree, and Timber passes every line to every planted
        // tree.
        Timber.plant(fileTree)
    }

    override fun logDeviceAndApplicationInfo() {
        val info = "START APPLICATION: ${deviceInfoProvider.deviceInfo}; SDK API ${Build.VERSION.SDK_INT}; build 92"
        println("---- logger: $info")
        Timber.i(info)
    }

    override fun logError(ex: Exception, typeId:String, message: String) {
        val info = "$typeId   Message: $message   Exc: $ex"
        println("---- logger: $info")
        Timber.e(ex, info)
    }

    /**
     * Example with shrinkSpanSec 60: the first error at 0 s is logged and count set to 1; errors
     * at 10 s and 20 s only raise it to 3; at 65 s the message is logged with "3 TIMES BY 60
     * SECONDS" and the window restarts at 65 s with count 0, so the triggering occurrence is
     * written but not counted.
     */
    override fun logError(ex: Exception, typeId:String, message: String, shrinkSpanSec: Int) {

        if (!shrinkedDictionary.containsKey(typeId)) {
            logError(ex, typeId, message)
            shrinkedDictionary[typeId] = ExceptionWithTime(LocalDateTime.now(), 1)

        } else if (ChronoUnit.SECONDS.between(shrinkedDictionary[typeId]!!.time, LocalDateTime.now()) >= shrinkSpanSec) {
            logError(
                ex,
                typeId,
                "$message WAS HAPPEND ${shrinkedDictionary[typeId]!!.count} TIMES BY $shrinkSpanSec SECONDS"
            )
            shrinkedDictionary[typeId] = ExceptionWithTime(LocalDateTime.now(), 0)

        } else {
            // Within the window the occurrence is counted but not written.
            shrinkedDictionary[typeId]!!.count++
        }
    }

    override fun logError(info: String) {
        println("---- logger:    Error: $info")
        Timber.e(info)
    }

    /**
     * Same throttling as the exception overload, with the message itself as the key.
     */
    override fun logError(info: String, shrinkSpanSec: Int) {

        if (!shrinkedDictionary.containsKey(info)) {
            logError(info)
            shrinkedDictionary[info] = ExceptionWithTime(LocalDateTime.now(), 1)
        } else if (ChronoUnit.SECONDS.between(shrinkedDictionary[info]!!.time, LocalDateTime.now()) >= shrinkSpanSec) {
            logError("$info WAS HAPPEND ${shrinkedDictionary[info]!!.count} TIMES BY $shrinkSpanSec SECONDS")
            shrinkedDictionary[info] = ExceptionWithTime(LocalDateTime.now(), 0)

        } else {
            shrinkedDictionary[info]!!.count++
        }
    }

    override fun logInfo(info: String) {
        println("---- logger:    Info: $info")
        Timber.i(info)
    }

    override fun logSysInfo(sysInfo: String) {
        println("---- logger:    SysInfo: $sysInfo")
        Timber.i(sysInfo)
    }

    /**
     * Any old Logs.zip is removed first so the output starts empty; Logs.zip itself is skipped by
     * the .log filter during the walk.
     */
    override suspend fun getLogsZipFile(): File? {
        try {

            val pathToZip: String = context.filesDir.path + "/storage/Logs.zip"

            val file = File(pathToZip)
            if (file.exists()) {
                file.delete()
            }

            var files: MutableList<String> = mutableListOf()
            // walk is recursive, so .log files in subdirectories are included too.
            File(context.filesDir.path + "/storage").walk().forEach {
                if (it.name.endsWith(".log")) {
                    files.add(it.absolutePath)
                }
            }

            // Only the zip writing moves to the IO dispatcher; the delete and the directory walk
            // run on the caller's dispatcher.
            withContext(Dispatchers.IO) {
                ZipOutputStream(BufferedOutputStream(FileOutputStream(pathToZip))).use { output ->
                    files.forEach { filePath ->
                        BufferedInputStream(FileInputStream(filePath)).use { input ->
                            var entry = ZipEntry(filePath.substring(filePath.lastIndexOf("/")))
                            // Entry names keep the leading slash from substring at lastIndexOf, so
                            // /data/.../storage/file0.log becomes /file0.log.
                            output.putNextEntry(entry)
                            input.copyTo(output, 1024)
                        }
                    }
                }
            }

            val fileZip = File(pathToZip)

            return fileZip
        } catch (e: Exception) {
            // Any I/O or zip failure is logged through the unthrottled overload and reported as
            // null.
            logError(e, "b937f578-5713-4106-809c-aaa08285e21b", "fail create logs zip file")
            return null
        }
    }


    /**
     * time marks the start of the current throttle window and count the occurrences seen in it.
     */
    private class ExceptionWithTime(val time: LocalDateTime, var count: Int)

}
