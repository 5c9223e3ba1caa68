/*
 * Stand-in for FileLoggerTree of the Treessence library (fr.bipi.treessence:treessence), which no
 * registry here serves. Only what the app's Logger uses: the Builder (file name pattern with %g,
 * directory, size limit, file count, minimum priority, append) and a Timber tree that writes each
 * log line into rotating files through java.util.logging.FileHandler.
 */
package fr.bipi.tressence.file

import android.util.Log
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.logging.FileHandler
import java.util.logging.Formatter
import java.util.logging.Level
import java.util.logging.LogRecord
import java.util.logging.Logger
import timber.log.Timber

class FileLoggerTree private constructor(
    private val logger: Logger,
    private val minPriority: Int,
) : Timber.Tree() {

    override fun isLoggable(tag: String?, priority: Int): Boolean = priority >= minPriority

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        logger.log(Level.INFO, format(priority, tag, message))
    }

    private fun format(priority: Int, tag: String?, message: String): String {
        val time = SimpleDateFormat("MM-dd HH:mm:ss:SSS", Locale.US).format(Date())
        val level = when (priority) {
            Log.VERBOSE -> "V"
            Log.DEBUG -> "D"
            Log.INFO -> "I"
            Log.WARN -> "W"
            Log.ERROR -> "E"
            else -> "A"
        }
        return "$time $level/${tag ?: ""} : $message\n"
    }

    class Builder {
        private var fileName = "log"
        private var dirName = ""
        private var sizeLimit = 1_048_576
        private var fileLimit = 3
        private var minPriority = Log.VERBOSE
        private var append = true

        fun withFileName(fileName: String) = apply { this.fileName = fileName }
        fun withDirName(dirName: String) = apply { this.dirName = dirName }
        fun withSizeLimit(sizeLimit: Int) = apply { this.sizeLimit = sizeLimit }
        fun withFileLimit(fileLimit: Int) = apply { this.fileLimit = fileLimit }
        fun withMinPriority(minPriority: Int) = apply { this.minPriority = minPriority }
        fun appendToFile(append: Boolean) = apply { this.append = append }

        fun build(): FileLoggerTree {
            File(dirName).mkdirs()
            val handler = FileHandler(File(dirName, fileName).path, sizeLimit, fileLimit, append)
            handler.formatter = object : Formatter() {
                override fun format(record: LogRecord): String = record.message
            }
            val logger = Logger.getLogger(FileLoggerTree::class.java.name + ":" + dirName + "/" + fileName)
            logger.useParentHandlers = false
            logger.level = Level.ALL
            logger.addHandler(handler)
            return FileLoggerTree(logger, minPriority)
        }
    }
}
