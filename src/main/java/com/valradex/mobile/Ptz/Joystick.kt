/*
 * Circular joystick view that inflates its layout, sizes a circle from the size attribute and
 * attaches the base-class touch listener to that circle. Each touch offset from the circle's
 * centre is clamped to the radius by calculateLimitations and drawn by moving the knob through
 * applyKnobTranslation. The base class scales the same clamped offset into speeds for the drag
 * listener, so the visible knob and the reported speed always agree.
 */
package com.valradex.mobile.Ptz

import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.valradex.mobile.R
import com.valradex.mobile.databinding.JoystickBinding
import kotlin.math.pow
import kotlin.math.sqrt

class Joystick(context: Context, attrs: AttributeSet? = null) : PtzControl(context, attrs) {

    private val binding: JoystickBinding

    init {
        val array = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.PtzControl,
            0,
            0
        )

        val joystickLayoutParams = RelativeLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        // The same params object is then given to the inflated root, so the view and its root
        // share one instance.
        layoutParams = joystickLayoutParams

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = JoystickBinding.inflate(inflater)

        binding.root.layoutParams = joystickLayoutParams
        addView(this.binding.root)

        // Pin the root to the bottom of the parent.
        binding.root.layoutParams = (binding.root.layoutParams as ConstraintLayout.LayoutParams)
            .apply {
                bottomToBottom = LayoutParams.PARENT_ID
            }

        // Reads the PtzControl styleable's size as the circle's diameter, defaulting to 0; it
        // also bounds knob travel and speed scaling.
        size = array.getLayoutDimension(R.styleable.PtzControl_size, 0)
        array.recycle()

        // Must come after size is read, since both the circle and the clamping radius depend on
        // that value.
        binding.circle.layoutParams.width = size
        binding.circle.layoutParams.height = size

        binding.circle.setOnTouchListener(initOnTouchListener())
    }

    override fun calculateLimitations(x: Float, y: Float): PointF {
        var newX = x
        var newY = y
        val distance = sqrt(newX.pow(2f) + newY.pow(2f))
        val radius = size / 2f
        // Example: with size 200 the radius is 100, and an offset of (120, 160) has distance 200,
        // so k is 0.5 and the point becomes (60, 80) on the rim, keeping its direction.
        if (distance > radius) {
            val k = radius / distance
            newX *= k
            newY *= k
        }
        return PointF(newX, newY)
    }

    override fun applyKnobTranslation(x: Float, y: Float) {
        binding.knob.apply {
            translationX = x
            translationY = y
        }
    }
}
