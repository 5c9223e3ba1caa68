/*
 * Base view for PTZ touch controls. The listener from initOnTouchListener turns each touch into an
 * offset from the control's centre and lets a subclass clamp it and draw the knob. It then scales
 * the offset to a speed and reports that to an optional OnDragListener. Subclasses must set size
 * before touches arrive, because both the centre and the speed scale depend on it. The disabled
 * flag and the two drag flags are state shared across the events of one gesture.
 */
package com.valradex.mobile.Ptz

import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.component1
import androidx.core.graphics.component2

open class PtzControl @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    /**
     * Diameter in pixels, set by subclasses; the centre offset and the speed scale are both
     * derived from it.
     */
    protected var size = 0

    var isDragStarted = false
        private set

    private var isDisabled = false
    /**
     * Set only when onDragStarted was sent while enabled, so a release after disabling still sends
     * onDragEnded once and re-centres the knob.
     */
    private var isListenerDragActive = false
    private var dragListener: com.valradex.mobile.Ptz.OnDragListener? = null

    fun setIsEnabled(isEnabled: Boolean) {
        isDisabled = !isEnabled
    }

    fun setOnDragListener(listener: com.valradex.mobile.Ptz.OnDragListener) {
        this.dragListener = listener
    }

    /**
     * Point of move [x] and [y]
     * @see [Joystick.initOnTouchListener]
     */
    open fun calculateLimitations(x: Float, y: Float): PointF = PointF(x, y)

    open fun applyKnobTranslation(x: Float, y: Float) {}

    /**
     * While disabled, touches are still consumed and isDragStarted still follows the finger, but
     * the knob stays centred and no listener is called, except that a drag begun while enabled is
     * still ended and its knob reset on release.
     */
    protected fun initOnTouchListener(): OnTouchListener = OnTouchListener { v, event ->
        if (isDisabled) {
            if (event.action == MotionEvent.ACTION_DOWN) {
                isDragStarted = true
            } else if (event.action == MotionEvent.ACTION_CANCEL
                || event.action == MotionEvent.ACTION_UP
            ) {
                isDragStarted = false
                if (isListenerDragActive) {
                    isListenerDragActive = false
                    applyKnobTranslation(0f, 0f)
                    dragListener?.onDragEnded()
                }
            }
            return@OnTouchListener true
        }
        // size / 2 is integer division, so an odd size such as 201 puts the centre at 100.
        val x = event.x - (size / 2)
        val y = event.y - (size / 2)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                isDragStarted = true
                isListenerDragActive = true
                val (newX, newY) = calculateLimitations(x, y)
                val speed = convertToSpeed(newX, newY)
                applyKnobTranslation(newX, newY)
                // Y is negated because moving up lowers event.y, so upward drags report positive
                // values.
                dragListener?.onDragStarted(speed.x.toInt(), -speed.y.toInt())
            }
            MotionEvent.ACTION_MOVE -> {
                val (newX, newY) = calculateLimitations(x, y)
                val speed = convertToSpeed(newX, newY)
                applyKnobTranslation(newX, newY)
                dragListener?.onDragOccurs(speed.x.toInt(), -speed.y.toInt())
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                applyKnobTranslation(0f, 0f)
                dragListener?.onDragEnded()
                isDragStarted = false
                isListenerDragActive = false
            }
        }
        v.performClick()
        return@OnTouchListener true
    }

    /**
     * Point of move [x] and [y]
     * @see [Joystick.initOnTouchListener]
     */
    private fun convertToSpeed(x: Float, y: Float): PointF {
        // Scales so that a full-radius offset gives 100: with size 400, k is 0.5 and a clamped
        // offset of 200 becomes 100.
        val k = 200f / size
        return PointF(x * k, y * k)
    }
}
