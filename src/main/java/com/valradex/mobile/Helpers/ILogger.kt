package com.valradex.mobile.Helpers

import java.io.File

interface ILogger {
    fun logInfo(info: String)
    fun logError(ex: Exception, typeId: String, message: String)
    fun logError(info: String, shrinkSpanSec: Int)
    fun logError(info: String)
    fun logError(ex: Exception, typeId: String, message: String, shrinkSpanSec: Int)
    /**
     * Suspends, so it must be called from a coroutine. Null when the archive could not be made.
     */
    suspend fun getLogsZipFile(): File?
    fun logDeviceAndApplicationInfo()
    fun logSysInfo(sysInfo: String)
}
