/*
 * Shows a supplied bitmap as the highlighted archive frame. isWaitingForFrame is cleared first so
 * that the next decoded frame does not remove the highlight.
 */
package com.valradex.mobile.Fullscreen.ViewModel

import android.graphics.Bitmap
import android.graphics.RectF

import com.valradex.mobile.Fullscreen.events.HighlightedFrame

import java.time.LocalDateTime

fun FullscreenViewModel.highlightArchiveFrame(frame: Bitmap, frameTime: LocalDateTime?, highlightedArea: RectF) {
    isWaitingForFrame = false
    _highlightedFrame.value = HighlightedFrame(frame, frameTime, highlightedArea)
}
