/*
 * Custom view that draws a row of equal-width rounded bars, one per hex color string, separated by
 * a fixed gap. setColors stores the list and toggles visibility, and onDraw reads that list to lay
 * the bars out across the view's current width.
 */
package com.valradex.mobile.features.events.ui.log

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

private const val horizontalMarginDp = 2f

private const val verticalMarginDp = 2f

private const val radiusDp = 2f

internal class GroupColorsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {
    private val paint = Paint()
    private val horizontalMarginPx =
        horizontalMarginDp * resources.displayMetrics.density
    private val verticalMarginPx =
        verticalMarginDp * resources.displayMetrics.density
    private val radiusPx =
        radiusDp * resources.displayMetrics.density

    private var hexColors: List<String> = listOf()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val boxWidth = width.toFloat()
        val boxHeight = height.toFloat()
        if (hexColors.isEmpty()) return
        // The gaps take up size minus one margins. For example, with a width of 100px, density 1
        // and three colors, each bar is (100 - 2*2) / 3 = 32px.
        val rectWidth = ((boxWidth - horizontalMarginPx * (hexColors.size - 1)) / hexColors.size)
        var rectX = 0f
        hexColors.forEach {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
            paint.color = Color.parseColor(it)
            canvas.drawRoundRect(
                rectX,
                boxHeight - verticalMarginPx,
                rectX + rectWidth,
                verticalMarginPx,
                radiusPx, radiusPx,
                paint
            )
            rectX += rectWidth + horizontalMarginPx
        }
    }

    fun setColors(colors: List<String>) {
        hexColors = colors
        // An empty list hides the view and returns before the redraw request.
        if (colors.isEmpty()) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        invalidate()
    }
}
