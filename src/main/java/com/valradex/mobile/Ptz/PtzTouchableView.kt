/*
 * Turns a touch into either a single point or a dragged rectangle and reports it to the listener
 * as fractions of the view size, but only after a positioning mode other than Nothing is set.
 * Touch down records the start point. Moves beyond a density-scaled threshold set an end point
 * clamped to the view bounds, which dispatchDraw paints as a rectangle. On lift, whether an end
 * point exists decides between the point and area callbacks; a toast is then shown and all
 * coordinates return to -1, the value meaning unset.
 */
package com.valradex.mobile.Ptz

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.Toast

import com.valradex.mobile.R
import com.valradex.mobile.core.common.services.LocalizationService
import com.valradex.mobile.databinding.PtzTouchableViewBinding
import com.valradex.mobile.gui.resources.CoreColors

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

//
// Вью, использующаяся для определения позиционирования и вызова ptz
//
@AndroidEntryPoint(FrameLayout::class)
class PtzTouchableView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : Hilt_PtzTouchableView(context, attributeSet) {
    /**
     * Supplies the toast text shown after each completed gesture.
     */
    @Inject lateinit var localizationService: LocalizationService

    /**
     * Drag distance in dp, scaled to pixels in onTouchMoved, below which a move still counts as a
     * tap.
     */
    private val THRESHOLD_DP = 10f
    /**
     * Outline width in dp, converted to pixels once in init.
     */
    private val STROKE_WIDTH_DP = 1f

    private lateinit var binding: PtzTouchableViewBinding
    private var onPositionSelectedListener: OnPositionSelectedListener? = null

    private var mode: PtzPositioningMode
    /**
     * Start and end points in view pixels. A value of -1 marks a point as unset, and x1 and y1
     * stay -1 until the drag passes the threshold.
     */
    private var x0 = -1f
    private var y0 = -1f
    private var x1 = -1f
    private var y1 = -1f
    private var strokePaint: Paint
    private var fillPaint: Paint

    init {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        // Inflated without a parent, so layout params are set by hand before the view is added.
        binding = PtzTouchableViewBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        binding.root.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        addView(binding.root)

        strokePaint = Paint()
        strokePaint.color = context.getColor(CoreColors.accent)
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = STROKE_WIDTH_DP * resources.displayMetrics.density

        fillPaint = Paint()
        fillPaint.color = context.getColor(R.color.area_zoom)
        fillPaint.style = Paint.Style.FILL

        // Touches are ignored until setPositioningMode is called.
        mode = PtzPositioningMode.Nothing
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false lets the touch reach views underneath.
        if (mode == PtzPositioningMode.Nothing)
            return false

        when (event.action) {
            MotionEvent.ACTION_DOWN -> onTouchStarted(event)
            MotionEvent.ACTION_MOVE -> onTouchMoved(event)
            MotionEvent.ACTION_UP -> onTouchEnded(event)
            // Clearing every point means no rectangle is drawn and nothing is reported for a
            // cancelled gesture.
            MotionEvent.ACTION_CANCEL -> {
                x0 = -1f
                y0 = -1f
                x1 = -1f
                y1 = -1f
            }
            else -> return false
        }

        // Redraw so dispatchDraw shows the rectangle for the updated points.
        invalidate()
        performClick()

        return true
    }

    /**
     * Draws after the children, so the selection rectangle appears over them: the outline first,
     * then the fill with the same bounds.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        canvas.save()

        // PointToZoom only ever reports a point, so no rectangle is drawn.
        if (mode == PtzPositioningMode.Nothing || mode == PtzPositioningMode.PointToZoom)
            return
        // Nothing is drawn until both corners are set, which happens only once the drag passes the
        // threshold.
        if (x0 == -1f || y0 == -1f || x1 == -1f || y1 == -1f)
            return
        canvas.drawRect(x0, y0, x1, y1, strokePaint)
        canvas.drawRect(x0, y0, x1, y1, fillPaint)

        canvas.restore()
    }

    /**
     * Returns to Nothing mode, so touches are ignored again until a mode is set.
     */
    fun reset() {
        x0 = -1f
        y0 = -1f
        x1 = -1f
        y1 = -1f
        mode = PtzPositioningMode.Nothing
        invalidate()
    }

    fun setOnPositionSelectedListener(listener: OnPositionSelectedListener) {
        this.onPositionSelectedListener = listener
    }

    fun setPositioningMode(mode: PtzPositioningMode) {
        this.mode = mode
    }

    private fun onTouchStarted(event: MotionEvent) {
        x0 = event.x
        y0 = event.y
    }

    private fun onTouchMoved(event: MotionEvent) {
        // At a density of 2.0 the threshold is 20 px.
        val threshold = THRESHOLD_DP * resources.displayMetrics.density

        // Moving back inside the threshold clears the end point, so the gesture becomes a tap
        // again.
        if (abs(event.x - x0) > threshold || abs(event.y - y0) > threshold) {
            x1 = getLimitedValue(event.x, width.toFloat())
            y1 = getLimitedValue(event.y, height.toFloat())
        } else {
            x1 = -1f
            y1 = -1f
        }
    }

    private fun onTouchEnded(motion: MotionEvent) {
        // Normalizes to fractions of the view size: x0 = 540 in a 1080 px wide view gives 0.5. End
        // values are only used in the area branch, where x1 and y1 are set.
        val startX = x0 / width
        val startY = y0 / height
        val endX = x1 / width
        val endY = y1 / height

        // With no end point this is a tap, so a single point is reported and the animation plays
        // where the finger lifted.
        if (x1 < 0 || y1 < 0) {
            onPositionSelectedListener?.onPositionSelected(startX, startY)

            val animation = binding.touchAnimation
            // Subtracting half the animation size centres it on the finger.
            animation.translationX = motion.x - (animation.layoutParams.width / 2)
            animation.translationY = motion.y - (animation.layoutParams.height / 2)
            animation.playAnimation()
        } else {
            // Sorting the corners gives the listener the smaller corner first, whatever the drag
            // direction: a drag from (0.8, 0.6) to (0.2, 0.1) reports (0.2, 0.1, 0.8, 0.6).
            val minX = min(startX, endX)
            val minY = min(startY, endY)
            val maxX = max(startX, endX)
            val maxY = max(startY, endY)

            onPositionSelectedListener?.onPositionSelected(minX, minY, maxX, maxY)
        }

        // Shown for both taps and areas, even when no listener is set.
        Toast.makeText(context, localizationService.getLocalizedString(com.valradex.mobile.core.common.R.string.ptz_command_executed), Toast.LENGTH_SHORT).show()

        // Clears the points so the next gesture starts fresh and the invalidate in onTouchEvent
        // removes the rectangle.
        x0 = -1f
        y0 = -1f
        x1 = -1f
        y1 = -1f
    }

    /**
     * Clamps to the range 0 to maxValue: 1200 in a 1080 px view gives 1080, and -5 gives 0.
     */
    private fun getLimitedValue(value: Float, maxValue: Float): Float {
        return when {
            value >= maxValue -> maxValue
            value <= 0 -> 0f
            else -> value
        }
    }
}
