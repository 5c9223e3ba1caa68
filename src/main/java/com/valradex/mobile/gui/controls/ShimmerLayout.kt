/*
 * Draws a ShimmerDrawable on top of this layout's children. The drawable is sized to the whole
 * view in onLayout and painted in dispatchDraw after the children. The view registers itself as
 * the drawable's callback and accepts it in verifyDrawable, so each animator frame's
 * invalidateSelf redraws this view. Attaching, detaching and visibility changes start or stop the
 * animation.
 */
package com.valradex.mobile.gui.controls

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

class ShimmerLayout : ConstraintLayout {
    private var shimmerDrawable: ShimmerDrawable? = null
    private var contentPaint = Paint()

    constructor(context: Context) : super(context) {
        initConstructor()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initConstructor()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initConstructor()
    }

    fun initConstructor() {
        setWillNotDraw(false)
        shimmerDrawable = ShimmerDrawable(context).apply { callback = this@ShimmerLayout }
        // A hardware layer renders the children and the shimmer into their own buffer, so the
        // drawable's SRC_IN mode composites against the children's pixels.
        setLayerType(LAYER_TYPE_HARDWARE, contentPaint)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The bounds are set after the children are laid out, which makes the drawable rebuild its
        // gradient for the view's current size.
        shimmerDrawable?.setBounds(0, 0, width, height)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        shimmerDrawable?.run {
            if (visibility == VISIBLE) {
                startShimmer()
            } else {
                stopShimmer()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        shimmerDrawable?.startShimmer()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        shimmerDrawable?.stopShimmer()
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        shimmerDrawable?.draw(canvas)
    }

    override fun verifyDrawable(who: Drawable): Boolean {
        // Without this check, invalidations from the shimmer drawable would not be honored by the
        // view.
        return super.verifyDrawable(who) || who == shimmerDrawable
    }
}
