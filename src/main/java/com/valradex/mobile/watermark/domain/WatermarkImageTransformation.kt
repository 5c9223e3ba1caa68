/*
 * Wraps watermark settings as a camera tree image transformation: transform hands the bitmap to
 * the drawer's preview drawing for the settings' camera, while cacheKey, equals and hashCode all
 * derive from the settings, so instances with equal settings count as one transformation.
 */
package com.valradex.mobile.watermark.domain

import android.graphics.Bitmap
import com.valradex.mobile.gui.compose.trees.TreeCamera

class WatermarkImageTransformation(
    private val watermarkSettings: WatermarkSettings,
    private val watermarkDrawer: WatermarkDrawer
) : TreeCamera.ImageTransformation {

    override val cacheKey: String = "watermark_${watermarkSettings.hashCode()}"

    override suspend fun transform(bitmap: Bitmap): Bitmap {
        return watermarkDrawer.drawPreviewWatermark(
            bitmap = bitmap,
            cameraId = watermarkSettings.cameraId
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WatermarkImageTransformation) return false
        // The drawer takes no part in equality; only the settings are compared.
        return watermarkSettings == other.watermarkSettings
    }

    override fun hashCode(): Int = watermarkSettings.hashCode()
}
