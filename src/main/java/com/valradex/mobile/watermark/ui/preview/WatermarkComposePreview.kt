/*
 * Compose previews that run the same Canvas drawing functions the overlay view uses. They render
 * the full and multiline styles across all four location modes, eight previews in all. Each
 * preview wraps a Compose Canvas, takes its native canvas, builds a fresh Paint from the settings,
 * and draws fixed sample text at the canvas size. Settings come from one builder in which only the
 * location mode varies. Multiline previews use the MultilineWatermark annotation and full previews
 * use FullWatermark, which set the device, locale and background.
 */
package com.valradex.mobile.watermark.ui.preview

import android.graphics.Color
import android.graphics.Paint
import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.nativeCanvas
import com.valradex.mobile.watermark.domain.LocationMode
import com.valradex.mobile.watermark.domain.WatermarkSettings
import com.valradex.mobile.watermark.ui.configurePaint
import com.valradex.mobile.watermark.ui.drawFullWatermark
import com.valradex.mobile.watermark.ui.drawPreviewMultilineWatermark

/**
 * Shared by every preview through createSettings.
 */
private const val watermarkOpacity = 0.5f
private const val watermarkColor = Color.RED

/**
 * Fixed sample text, so the previews do not need the text builder or an active server.
 */
private const val previewText = "user 21.10.2025 14:45 Mobile"

// dp constants for camera stream aspect ratio 16/9
private const val bigCanvasWidthDp = 411
private const val bigCanvasHeightDp = 231
private const val dpi = 420
/**
 * 420 / 160 = 2.625 px per dp, given to drawFullWatermark where the overlay view would pass its
 * display density.
 */
private const val densityFloat = dpi / 160f

private const val smallCanvasWidthDp = 97
private const val smallCanvasHeightDp = 54

@Composable
private fun WatermarkMultilineCanvas(
    text: String,
    settings: WatermarkSettings,
    modifier: Modifier = Modifier
) {
    Canvas(modifier = modifier) {
        drawContext.canvas.nativeCanvas.let { canvasObject ->
            val paint = Paint()
            paint.configurePaint(settings)
            canvasObject.drawPreviewMultilineWatermark(
                text = text,
                settings = settings,
                width = size.width.toInt(),
                height = size.height.toInt(),
                paint = paint
            )
        }
    }
}

@Composable
private fun WatermarkFullCanvas(
    text: String,
    settings: WatermarkSettings,
    modifier: Modifier = Modifier
) {
    Canvas(modifier = modifier) {
        drawContext.canvas.nativeCanvas.let { canvasObject ->
            val paint = Paint()
            paint.configurePaint(settings)
            canvasObject.drawFullWatermark(
                text = text,
                settings = settings,
                width = size.width.toInt(),
                height = size.height.toInt(),
                paint = paint,
                density = densityFloat
            )
        }
    }
}

/**
 * All three text parts are enabled, so only the location mode differs between previews.
 */
private fun createSettings(locationMode: LocationMode) = WatermarkSettings(
    cameraId = "camera-id",
    opacity = watermarkOpacity,
    colorArgb = watermarkColor,
    isUserNameEnabled = true,
    isComputerNameEnabled = true,
    isDateAndTimeEnabled = true,
    locationMode = locationMode
)

// Multiline watermark
@MultilineWatermark
@Composable
private fun MultilineSingleHorizontalPreview() {
    // Multiline previews take no density argument, because drawPreviewMultilineWatermark is called
    // without one.
    WatermarkMultilineCanvas(
        text = previewText,
        settings = createSettings(LocationMode.SingleHorizontal)
    )
}

@MultilineWatermark
@Composable
private fun MultilineTiledHorizontalPreview() {
    WatermarkMultilineCanvas(
        text = previewText,
        settings = createSettings(LocationMode.TiledHorizontal)
    )
}

@MultilineWatermark
@Composable
private fun MultilineSingleDiagonalPreview() {
    WatermarkMultilineCanvas(
        text = previewText,
        settings = createSettings(LocationMode.SingleDiagonal)
    )
}

@MultilineWatermark
@Composable
private fun MultilineTiledDiagonalPreview() {
    WatermarkMultilineCanvas(
        text = previewText,
        settings = createSettings(LocationMode.TiledDiagonal)
    )
}

// One line watermark
@FullWatermark
@Composable
private fun FullSingleHorizontalPreview() {
    // Full previews draw at the fixed density from densityFloat.
    WatermarkFullCanvas(
        text = previewText,
        settings = createSettings(LocationMode.SingleHorizontal)
    )
}

@FullWatermark
@Composable
private fun FullTiledHorizontalPreview() {
    WatermarkFullCanvas(
        text = previewText,
        settings = createSettings(LocationMode.TiledHorizontal)
    )
}

@FullWatermark
@Composable
private fun FullSingleDiagonalPreview() {
    WatermarkFullCanvas(
        text = previewText,
        settings = createSettings(LocationMode.SingleDiagonal)
    )
}

@FullWatermark
@Composable
private fun FullTiledDiagonalPreview() {
    WatermarkFullCanvas(
        text = previewText,
        settings = createSettings(LocationMode.TiledDiagonal)
    )
}
