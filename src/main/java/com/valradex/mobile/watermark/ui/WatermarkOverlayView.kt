/*
 * Shows a watermark string over other content as a transparent, non-interactive view that stays
 * hidden until non-blank text arrives. Callers push text and settings through updateWatermark,
 * which caches the settings, reconfigures the shared Paint only when they change, and requests a
 * redraw. onDraw hands the current text, view size and Paint to the multiline or full drawing
 * routine, depending on the flag set by setMultiline. clearWatermark drops both text and settings,
 * so nothing draws until the next update.
 */
package com.valradex.mobile.watermark.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.valradex.mobile.watermark.domain.WatermarkSettings

/**
 * Custom view that renders a watermark overlay
 */
class WatermarkOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Read lazily from display metrics on first use and passed only to the full drawing routine.
     */
    private val density by lazy { context.resources.displayMetrics.density }

    private var watermarkText: String = ""
    private var watermarkSettings: WatermarkSettings? = null
    private var isMultiline = false

    /**
     * Not clickable or focusable, so the overlay does not consume touches or take focus.
     */
    init {
        setBackgroundColor(Color.TRANSPARENT)
        visibility = GONE
        isClickable = false
        isFocusable = false
    }

    fun updateWatermark(text: String, settings: WatermarkSettings) {
        this.watermarkText = text

        // Compared with !=, so equals on WatermarkSettings decides whether the Paint is rebuilt.
        if (watermarkSettings != settings) {
            watermarkSettings = settings
            paint.configurePaint(settings)
        }

        // Whitespace-only text hides the view but is still stored.
        visibility = if (text.isNotBlank()) VISIBLE else GONE
        invalidate()
    }

    fun clearWatermark() {
        watermarkText = ""
        watermarkSettings = null
        visibility = GONE
    }

    fun setMultiline(multiline: Boolean) {
        isMultiline = multiline
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Both a null settings value and blank text skip drawing, which covers the state after
        // clearWatermark.
        val settings = watermarkSettings ?: return
        if (watermarkText.isBlank()) return

        if (isMultiline) {
            canvas.drawPreviewMultilineWatermark(watermarkText, settings, width, height, paint)
        } else {
            canvas.drawFullWatermark(watermarkText, settings, width, height, paint, density)
        }
    }
}
