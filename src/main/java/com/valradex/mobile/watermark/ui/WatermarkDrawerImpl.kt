/*
 * Produces a watermarked copy of a camera screenshot or preview bitmap on the Default dispatcher.
 * Both entry points first pass a shared gate. It reads the active server's config and unique id,
 * loads the settings for that id and camera, and builds the text. It returns the input bitmap
 * itself if watermarking is off, any lookup is missing, or the text is blank. Only then does the
 * chosen routine copy the bitmap and draw on the copy: screenshots get the density-scaled full
 * layout, previews get the wrapped multiline layout.
 */
package com.valradex.mobile.watermark.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint

import com.valradex.mobile.core.common.temp.ServerManager
import com.valradex.mobile.watermark.domain.WatermarkDrawer
import com.valradex.mobile.watermark.domain.WatermarkSettings
import com.valradex.mobile.watermark.domain.WatermarkSettingsRepository

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WatermarkDrawerImpl @Inject constructor(
    private val watermarkSettingsRepository: WatermarkSettingsRepository,
    private val serverManager: ServerManager,
    private val watermarkTextBuilder: WatermarkTextBuilder,
    @ApplicationContext private val context: Context,
) : WatermarkDrawer {
    /**
     * Read on first use; only the screenshot path passes it on for scaling.
     */
    private val density by lazy { context.resources.displayMetrics.density }

    override suspend fun drawScreenshotWatermark(
        bitmap: Bitmap,
        cameraId: String,
    ): Bitmap {
        return processWatermark(bitmap, cameraId) { text, settings ->
            drawOnScreenshot(
                originalBitmap = bitmap,
                watermarkText = text,
                settings = settings,
            )
        }
    }

    override suspend fun drawPreviewWatermark(
        bitmap: Bitmap,
        cameraId: String,
    ): Bitmap {
        return processWatermark(bitmap, cameraId) { text, settings ->
            drawOnPreview(
                originalBitmap = bitmap,
                watermarkText = text,
                settings = settings,
            )
        }
    }

    /**
     * Every early return hands back the same input instance, so callers may receive either that
     * object or a new copy.
     */
    private suspend fun processWatermark(
        bitmap: Bitmap,
        cameraId: String,
        drawFunction: (String, WatermarkSettings) -> Bitmap,
    ): Bitmap = withContext(Dispatchers.Default) {
        val serverConfig = serverManager.activeServerConfig()
        if (serverConfig == null || !serverConfig.isWatermarkEnabled) return@withContext bitmap
        val uniqueId = serverManager.activeServer()?.uniqueId
            ?: return@withContext bitmap
        val settings = watermarkSettingsRepository.get(uniqueId, cameraId)
            ?: return@withContext bitmap
        val watermarkText = watermarkTextBuilder.buildText(settings)
        if (watermarkText.isBlank()) return@withContext bitmap
        return@withContext drawFunction(watermarkText, settings)
    }

    private fun drawOnScreenshot(
        originalBitmap: Bitmap,
        watermarkText: String,
        settings: WatermarkSettings,
    ): Bitmap {
        // The input is never drawn on; copy(…, true) yields the mutable bitmap that Canvas needs.
        val bitmapWithWatermark = originalBitmap.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(bitmapWithWatermark)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { configurePaint(settings) }
        canvas.drawFullWatermark(
            watermarkText, settings,
            bitmapWithWatermark.width, bitmapWithWatermark.height,
            paint, density,
        )
        return bitmapWithWatermark
    }

    private fun drawOnPreview(
        originalBitmap: Bitmap,
        watermarkText: String,
        settings: WatermarkSettings,
    ): Bitmap {
        val bitmapWithWatermark = originalBitmap.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(bitmapWithWatermark)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { configurePaint(settings) }
        canvas.drawPreviewMultilineWatermark(
            watermarkText, settings,
            bitmapWithWatermark.width, bitmapWithWatermark.height,
            paint,
        )
        return bitmapWithWatermark
    }
}
