/*
 * Builds a vertical zoom slider on PtzControl. It inflates its layout and sizes its base from the
 * PtzControl size attribute. Touches on the shadow overlay go to the handler from
 * initOnTouchListener. The two overrides keep the knob on the vertical axis within half of size
 * either way.
 */
package com.valradex.mobile.Ptz

import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.valradex.mobile.R
import com.valradex.mobile.databinding.ZoomSliderBinding

//
// Вертикальный слайдер для управления зумом
//
class ZoomSlider (context: Context, attributeSet: AttributeSet? = null) : PtzControl(context, attributeSet) {
    private var binding: ZoomSliderBinding

    init {
        // Read from the PtzControl styleable. The TypedArray is recycled as soon as size is read.
        val styles = context.theme.obtainStyledAttributes(attributeSet, R.styleable.PtzControl, 0,0)

        layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        binding = ZoomSliderBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        binding.root.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        addView(binding.root)

        val root = binding.root
        val parameters = root.layoutParams as ConstraintLayout.LayoutParams
        parameters.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        root.layoutParams = parameters

        // Falls back to 0 when the attribute is absent.
        size = styles.getLayoutDimension(R.styleable.PtzControl_size, 0)
        styles.recycle()

        val shadowContainer = binding.base
        // The base is as tall as size, and calculateLimitations lets the knob move half of size up
        // or down.
        shadowContainer.layoutParams.height = size

        val listener = initOnTouchListener()
        binding.shadowOverlay.setOnTouchListener(listener)
    }

    override fun calculateLimitations(x: Float, y: Float): PointF {
        // With size 400, y is clamped to between -200 and 200, so y = 250 gives 200. The returned
        // x is always 0.
        val boundaries = size * 0.5f
        val limitedValueY = when {
            y >= boundaries -> boundaries
            y <= -boundaries -> -boundaries
            else -> y
        }

        return PointF(0f, limitedValueY)
    }

    override fun applyKnobTranslation(x: Float, y: Float) {
        // x is ignored, so horizontal movement never moves the knob.
        binding.knob.translationY = y
    }
}
