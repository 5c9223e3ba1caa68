/*
 * Keeps channel preview bitmaps in an in-memory map keyed by channel id, filled at construction
 * from files under filesDir/storage whose names contain "preview_". savePreview puts the bitmap
 * into the map at once, then writes its bytes to that channel's file in a background IO coroutine.
 * getPreview reads only the map, so files are read back only when a new instance is built.
 */
package com.valradex.mobile.Storage

import android.content.Context
import android.graphics.Bitmap
import com.valradex.mobile.Helpers.BitmapUtils
import com.valradex.mobile.Helpers.ILogger
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PreviewsStorage(
    private val context: Context,
) : IPreviewsStorage, KoinComponent {

    private val logger: ILogger by inject()
    private val map = mutableMapOf<String, Bitmap?>()

    init {
        val sdPath = context.filesDir.path + "/storage"
        // listFiles gives null when the storage directory does not exist yet, so nothing is loaded
        // on first run.
        File(sdPath).listFiles()?.forEach {
            try {
                if (it.name.contains("preview_")) {
                    it.setReadable(true)
                    val bytes = it.readBytes()
                    // Empty files are skipped, such as one created by getPreviewForChannelFile
                    // whose write then failed.
                    if (bytes.isNotEmpty()) {
                        it.setReadable(false)
                        // the channel id is the part of the file name after the last "channelId"
                        map[it.name.substringAfterLast("channelId")] =
                            BitmapUtils.convertCompressedByteArrayToBitmap(bytes)
                    }
                }
            } catch (e: Exception) {
                // A failure on one file is logged, and the loop moves on to the next.
                logger.logError(
                    e,
                    "9b41def2-a913-4c26-b903-0f8e3e1279f7",
                    "error get preview for channel $it"
                )
            }
        }
    }

    override fun getPreview(channelId: String): Bitmap? {
        return if (map.containsKey(channelId)) {
            map[channelId]
        } else {
            null
        }
    }

    override fun savePreview(bitmap: Bitmap, channelId: String) {
        // The map is updated before the write, so getPreview returns the new bitmap even if saving
        // to disk fails.
        map[channelId] = bitmap
        // This is not awaited: the method returns before the file is written, and two saves for
        // one channel may finish in either order.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val file = getPreviewForChannelFile(channelId)
                file ?: return@launch
                file.setWritable(true)
                file.writeBytes(BitmapUtils.convertBitmapToByteArray(bitmap))
                file.setWritable(false)
            } catch (e: Exception) {
                logger.logError(
                    e,
                    "93f13a81-be33-4ff2-841e-b8f225813a88",
                    "error save preview for channel $channelId"
                )
            }
        }
    }

    private fun getPreviewForChannelFile(channelId: String): File? {
        val sdPath = context.filesDir.path + "/storage"
        try {
            // For channel id "42" this gives "preview_channelId42", which the constructor maps
            // back to "42".
            val file = File(sdPath, "preview_channelId" + channelId)
            if (file.parentFile == null || !file.parentFile!!.exists()) {
                file.parentFile?.mkdirs()
            }
            if (!file.exists()) {
                file.createNewFile()
            }
            return file
        } catch (e: Exception) {
            logger.logError(
                e,
                "d02554e6-3e52-456d-a56f-6feb77c47219",
                "error get channel preview file name channelId = $channelId"
            )
        }
        return null
    }
}
