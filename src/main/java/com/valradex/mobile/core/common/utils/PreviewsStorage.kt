/*
 * Keeps one preview bitmap per channel id as a PNG file and holds recently used ones in an
 * in-memory LRU cache bounded by total bytes. Reads look in the cache first and fall back to the
 * file. A full decode from disk refills the cache, while the size query reads only the file header
 * and leaves the cache as it is. Saving puts the bitmap in the cache before writing the file, so a
 * failed write still leaves the preview readable from memory until it is evicted. The suspend
 * methods do their file work on the IO dispatcher.
 */
package com.valradex.mobile.core.common.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.LruCache
import com.valradex.mobile.core.common.network.dto.Resolution
import com.valradex.mobile.core.common.services.Logger
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

const val previewWidth = 256

const val previewHeight = 128

const val loadingPreviewsWhileScrollingThresholdMs: Long = 300

private const val fileNameMiddlePart = "channelId"

private const val fileNameStartPart = "preview_"

private const val storageDir = "/storage"

/**
 * 10 * 1024 * 1024 = 10,485,760 bytes, the cache limit as counted through sizeOf.
 */
private const val bitmapCacheSizeInBytes = 10 * 1024 * 1024

/**
 * Camera previews kept as files "preview_channelId<id>" in filesDir/storage, with the last ones
 * used held in memory (up to bitmapCacheSizeInBytes).
 */
@Singleton
class PreviewsStorage @Inject constructor(
    @ApplicationContext private val context: Context,
    private val logger: Logger,
) {

    private val cache = object : LruCache<String, Bitmap>(bitmapCacheSizeInBytes) {
        // Entries are sized by their pixel bytes, so at 4 bytes per pixel a 256 x 128 preview
        // takes 131,072 bytes of the limit.
        override fun sizeOf(key: String, value: Bitmap): Int = value.byteCount
    }

    /**
     * Size of the stored preview, null when none is stored for the camera.
     */
    fun getPreviewResolution(channelId: String): Resolution? {
        cache.get(channelId)?.let { return Resolution(it.width, it.height) }

        val file = getFile(channelId)
        if (!file.exists()) return null

        // Only the header is read, the picture itself is not decoded.
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.path, options)
        // Zero or negative bounds mean the file could not be read as an image.
        if (options.outWidth <= 0 || options.outHeight <= 0) return null

        return Resolution(options.outWidth, options.outHeight)
    }

    fun tryGetCachedPreviewBitmap(channelId: String): Bitmap? = cache.get(channelId)

    suspend fun getPreviewBitmap(channelId: String): Bitmap? = withContext(Dispatchers.IO) {
        cache.get(channelId)?.let { return@withContext it }

        try {
            val file = getFile(channelId)
            if (!file.exists()) return@withContext null

            // A null decode caches nothing, and the method then returns null.
            BitmapFactory.decodeFile(file.path)?.also { cache.put(channelId, it) }
        } catch (e: Exception) {
            logger.logError(e, "1b6d1f0e-4c8a-4f0e-9a53-6e2f2b0c7d41", "fail read preview for channel $channelId")
            null
        }
    }

    /**
     * A preview for the edit-mode tiles is stored scaled down to previewWidth x previewHeight.
     */
    suspend fun savePreview(channelId: String, bitmap: Bitmap, isForEditMode: Boolean) = withContext(Dispatchers.IO) {
        val preview = if (isForEditMode) {
            // Falls back to the full-size bitmap when scaling yields null.
            BitmapUtils.getScaledBitmap(bitmap, logger, previewWidth, previewHeight) ?: bitmap
        } else {
            bitmap
        }
        cache.put(channelId, preview)

        try {
            val file = getFile(channelId)
            file.parentFile?.mkdirs()
            // PNG is lossless, so the quality argument has no effect on the output.
            file.outputStream().use { preview.compress(Bitmap.CompressFormat.PNG, 100, it) }
        } catch (e: Exception) {
            logger.logError(e, "5c0f2a8e-9d3b-4e71-8f4a-2b7c6d1e9a30", "fail save preview for channel $channelId")
        }
    }

    private fun getFile(channelId: String) =
        File(context.filesDir.path + storageDir, fileNameStartPart + fileNameMiddlePart + channelId)
}
