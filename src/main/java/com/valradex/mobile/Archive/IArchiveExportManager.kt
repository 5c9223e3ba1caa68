/*
 * Declares archive export operations: exporting a channel between two UTC times for a server, and
 * saving a bitmap screenshot of a channel at one UTC time.
 */
package com.valradex.mobile.Archive

import android.graphics.Bitmap
import com.valradex.mobile.Helpers.DateTimeFormatHelper
import com.valradex.mobile.Storage.Channel
import com.valradex.mobile.Storage.Server
import java.io.IOException
import java.time.LocalDateTime

interface IArchiveExportManager {
    /**
     * Both methods may throw IOException, and every parameter is nullable.
     */
    @Throws(IOException::class)
    fun startExport(channel: Channel?, fromTimeUtc: LocalDateTime?, toTimeUtc: LocalDateTime?, server: Server?)

    @Throws(IOException::class)
    fun saveScreenshot(
        channel: Channel?, timeUtc: LocalDateTime?, bitmap: Bitmap?,
        dateTimeFormatHelper: DateTimeFormatHelper?
    )
}
