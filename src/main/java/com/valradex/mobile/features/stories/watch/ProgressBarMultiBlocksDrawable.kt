package com.valradex.mobile.features.stories.watch

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

import com.valradex.mobile.gui.resources.CoreColors

import kotlin.math.min

/**
 * Класс, расширяюший возможности ProgressBar до отрисовки нескольких блоков.
 * Используется для отрисовки разделего на части progress bar в истории.
 *
 * Предполагается, что все блоки одной длины
 * */
class ProgressBarMultiBlocksDrawable(
    private val parts: Int,
    context: Context
): Drawable() {

    private val fillColor= context.getColor(CoreColors.neutralBlackDesign)
    private val emptyColor = context.getColor(CoreColors.neutral400Design)

    private var separators = mutableListOf<RectF>()

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Redraw on every level change; true reports that the drawable's look changed.
     */
    override fun onLevelChange(level: Int): Boolean {
        invalidateSelf()
        return true
    }

    /**
     * Drawable level runs from 0 to 10000, so level 5000 fills half the width, e.g. 150px of 300.
     */
    override fun draw(canvas: Canvas) {
        separators.clear()
        val bounds = bounds
        val width = bounds.width().toFloat()
        val height = bounds.height().toFloat()
        val radius = height / 2

        // Текущий progress в px.
        val progressRight = level * width / 10000
        // Отступы между блоками в px.
        val separatorWidth = width / 100
        // Ширина одного блока в px.
        val blockWidth = (width - separatorWidth * (parts-1)) / parts

        // With width 300 and 3 parts, separators are 3px and blocks 98px, starting at 0, 101 and
        // 202.
        var blockStart = 0f
        for (index in 0..<parts) {
            val blockEnd = blockStart + blockWidth
            val rect = RectF(blockStart, 0f, blockEnd, height)

            // Рисуем дефолтный блок.
            paint.color = emptyColor
            canvas.drawRoundRect(rect, radius, radius, paint)

            // Если progress попал в блок.
            if (progressRight > blockStart) {
                // Clipping and redrawing the same rounded rect keeps the block's rounded start but
                // cuts the fill straight at the progress point.
                val clipRight = min(progressRight, blockEnd)
                // Save and restore keep this clip from hiding the blocks drawn after it.
                canvas.save()
                canvas.clipRect(blockStart, 0f, clipRight, height)
                paint.color = fillColor
                canvas.drawRoundRect(rect, radius, radius, paint)
                canvas.restore()
            }

            blockStart = blockEnd + separatorWidth
        }
    }

    override fun getOpacity(): Int {
        // Rounded corners and gaps between blocks leave transparent pixels.
        return PixelFormat.TRANSLUCENT
    }

    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(cf: ColorFilter?) {}
}
