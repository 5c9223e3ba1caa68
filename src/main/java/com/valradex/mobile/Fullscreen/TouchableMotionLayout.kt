/*
 * A MotionLayout that decides touch interception by whether a gesture lies inside one chosen
 * child. The child's id comes from a styleable attribute read at construction and is resolved to a
 * view when the layout is attached to a window. Events inside the tap timeout, and any other
 * action, are intercepted only when they fall within that view. The result is also published
 * through isUserInteracting. Move and up events at or after the tap timeout go to MotionLayout's
 * own interception logic. If the view was not found, nothing is intercepted.
 */
package com.valradex.mobile.Fullscreen

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

import androidx.constraintlayout.motion.widget.MotionLayout

import com.valradex.mobile.R

/*
  MotionLayout that intercepts touch events only when they start inside the configured touchable view
* */
class TouchableMotionLayout @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : MotionLayout(context, attrs, defStyleAttr) {

    private var touchableViewResId = 0

    private var touchableView: View? = null

    private var touchStartTime: Long = 0

    private var _isUserInteracting = false
    val isUserInteracting: Boolean
        get() = _isUserInteracting

    init {
        val attributeArray =
                context.obtainStyledAttributes(attrs, R.styleable.TouchableMotionLayout, 0, 0)
        // -1 is View.NO_ID when the attribute is missing, so findViewById later returns null and
        // interception stays off.
        touchableViewResId = attributeArray.getResourceId(0, -1)
        attributeArray.recycle()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        touchableView = findViewById(touchableViewResId)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val touchableView = touchableView ?: return false

        if (ev.action == MotionEvent.ACTION_DOWN) {
            touchStartTime = ev.eventTime
        }

        // Once the gesture has lasted at least the tap timeout since ACTION_DOWN, moves and lifts
        // are left to MotionLayout, and isUserInteracting keeps its last value.
        if (ev.eventTime - touchStartTime >= ViewConfiguration.getTapTimeout()
                && (ev.action == MotionEvent.ACTION_MOVE || ev.action == MotionEvent.ACTION_UP)
        ) {
            return super.onInterceptTouchEvent(ev)
        }

        _isUserInteracting = touchEventInsideTargetView(touchableView, ev)

        return _isUserInteracting
    }

    /**
     * Ensure the touch event occurred inside our target view.
     */
    private fun touchEventInsideTargetView(view: View, ev: MotionEvent): Boolean {
        // The bounds are strict, so a touch exactly on an edge counts as outside. left, right, top
        // and bottom are in this layout's coordinates, which match ev's only for a direct child.
        return (ev.x > view.left && ev.x < view.right) && (ev.y > view.top && ev.y < view.bottom)
    }
}
