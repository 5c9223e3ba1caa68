/*
 * Draws a watermark onto a bitmap for one camera, with separate calls for previews and
 * screenshots.
 */
package com.valradex.mobile.watermark.domain

import android.graphics.Bitmap

interface WatermarkDrawer {
    suspend fun drawPreviewWatermark(bitmap: Bitmap, cameraId: String): Bitmap
    suspend fun drawScreenshotWatermark(bitmap: Bitmap, cameraId: String): Bitmap
}
