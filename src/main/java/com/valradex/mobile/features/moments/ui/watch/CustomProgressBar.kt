/*
 * Draws a horizontal bar split into equal segments, one per part, with gaps between them. Callers
 * set the part count and positions with init, then move them with setCurrentProgress; both store
 * the values and call invalidate. Each onDraw rebuilds the segment rectangles from the current
 * width. Segments up to lastViewedPart are dark gray and later ones white, while the segment at
 * currentPart is drawn last in the accent color, whichever side it falls on.
 */
package com.valradex.mobile.features.moments.ui.watch

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.valradex.mobile.gui.resources.CoreColors

class CustomProgressBar @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null
) :
    View(context, attrs) {

    private val viewedPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val unViewedPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val currentSelectionPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val clearPaint = Paint()
    /**
     * Index of the highlighted segment; onDraw reads rects[currentPart], so it must lie in 0 until
     * partsCount for the highlight to appear.
     */
    private var currentPart = 0
    /**
     * Starts at 0, so until init runs onDraw paints only the black fill.
     */
    private var partsCount = 0
    private var lastViewedPart = 0

    init {
        // Clears the skip-drawing flag so onDraw runs for this view.
        setWillNotDraw(false)
        // With a null context the paints keep their default colors.
        if (context != null) {
            viewedPaint.color = context.getColor(CoreColors.darkGray)
            unViewedPaint.color = context.getColor(CoreColors.white)
            currentSelectionPaint.color = context.getColor(CoreColors.accent)
            // SRC mode makes the fill replace what the canvas held instead of blending over it.
            clearPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)
            clearPaint.color = ContextCompat.getColor(context, CoreColors.black)
            clearPaint.style = Paint.Style.FILL
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Any exception, such as reading rects[currentPart] with currentPart outside 0 until
        // partsCount, ends drawing for this frame without rethrowing.
        try {
            if (this.width <= 0) return
            canvas.drawRect(0f, height.toFloat(), width.toFloat(), 0f, clearPaint)

            val rects = mutableListOf<RectF>()
            // gapWidth is the gap between segments, a tenth of width / partsCount, and a single
            // part gets no gap. For example, width 400 with 4 parts gives a gap of 10.
            val gapWidth: Float =
                if (partsCount == 1) 0f else width.toFloat() / partsCount * 0.1f
            // segmentWidth is each segment's horizontal length: width minus partsCount + 1 gaps,
            // split evenly. 400 with 4 parts gives (400 - 50) / 4 = 87.5, so the last segment ends
            // at 390.
            val segmentWidth: Float =
                if (partsCount == 1) width.toFloat() else (width.toFloat() - (partsCount + 1) * gapWidth) / partsCount

            // Starts one gap in, so there is a gap before the first segment and, by the width
            // formula, one after the last.
            var currentDrawWidth = gapWidth
            for (i in 0 until partsCount) {
                rects.add(
                    RectF(
                        currentDrawWidth,
                        0f,
                        currentDrawWidth + segmentWidth,
                        height.toFloat()
                    )
                )
                currentDrawWidth += gapWidth + segmentWidth
            }

            // seen parts
            for (i in 0..lastViewedPart) {
                // Skipping currentPart here and in the next loop means its segment is painted
                // once, in the accent color.
                if (i == currentPart) {
                    continue //draw current rect at the end
                }
                canvas.drawRect(rects[i], viewedPaint)
            }

            // unseen parts
            for (i in (lastViewedPart + 1) until partsCount) {
                if (i == currentPart) {
                    continue //draw current rect at the end
                }
                canvas.drawRect(rects[i], unViewedPaint)
            }

            //draw current part
            canvas.drawRect(rects[currentPart], currentSelectionPaint)
        } catch (_: Exception) {
        }
    }

    /**
     * Sets all three values together; call it before setCurrentProgress, which keeps partsCount.
     * For example, init(4, 2, 1) paints segments 0 and 1 gray, 3 white and 2 accent.
     */
    fun init(partsCount: Int, currentPart: Int, lastViewedPart: Int) {
        this.partsCount = partsCount
        this.currentPart = currentPart
        this.lastViewedPart = lastViewedPart
        invalidate()
    }

    /**
     * Moves the highlight and the viewed boundary without changing the segment count, then
     * redraws.
     */
    fun setCurrentProgress(currentPart: Int, lastViewedPart: Int) {
        this.currentPart = currentPart
        this.lastViewedPart = lastViewedPart
        invalidate()
    }
}
