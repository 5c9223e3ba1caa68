/*
 * Carries one frame bitmap, its UTC time and an optional area to outline on it.
 */
package com.valradex.mobile.Fullscreen.events

import android.graphics.Bitmap
import android.graphics.RectF
import java.time.LocalDateTime

data class HighlightedFrame(
    val bitmap: Bitmap,
    val dateTimeUtc: LocalDateTime,
    val highlightedArea: RectF? // в долях от размеров изображения
)
