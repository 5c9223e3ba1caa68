/*
 * Paints a moving, tilted highlight band. The band is a horizontal linear gradient that goes from
 * the main color to the highlighted color and back, and an infinite linear animator slides it
 * across the bounds. The animator only calls invalidateSelf, and draw reads the animator's current
 * fraction to place the shader, so the band moves only while the drawable's callback keeps
 * redrawing it. Each bounds change rebuilds the shader and the sweep distance. Until the bounds
 * are non-empty there is no shader, and draw does nothing.
 */
package com.valradex.mobile.gui.controls

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.animation.LinearInterpolator

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradientShader
import androidx.core.content.ContextCompat

import com.valradex.mobile.gui.resources.CoreColors

import kotlin.math.tan

class ShimmerDrawable(context: Context) : Drawable() {
    private val animatorUpdateListener = ValueAnimator.AnimatorUpdateListener { invalidateSelf() }
    private val animator = ValueAnimator.ofFloat(0f, 1f).also {
        it.duration = animationDurationMs
        it.interpolator = LinearInterpolator()
        it.repeatCount = ValueAnimator.INFINITE
        it.addUpdateListener(animatorUpdateListener)
    }

    private val matrix = Matrix()
    private val mainColor = Color(ContextCompat.getColor(context, CoreColors.shimmerMainColor))
    private val highlightedColor =
        Color(ContextCompat.getColor(context, CoreColors.shimmerHighlightedColor))

    /**
     * The stops 0, 0.33, 0.66 and 1 pair one-to-one with the four shaderColors, so the highlight
     * is flat across the middle third of the gradient width.
     */
    private val gradientSteps = mutableListOf(0f, 0.33f, 0.66f, 1f)
    private val shaderColors = listOf(mainColor, highlightedColor, highlightedColor, mainColor)

    private var translateWidth = 0f
    private var paint = Paint()
    private var drawRect = Rect()

    init {
        paint.isAntiAlias = true
        // SRC_IN keeps the band only where pixels already drawn below it have alpha, so the
        // shimmer takes the shape of that content.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        updateShader()
    }

    override fun draw(canvas: Canvas) {
        if (paint.shader == null) {
            return
        }

        // The offset runs linearly from -translateWidth to +translateWidth. For example, with
        // translateWidth 300 and fraction 0.25 it is -300 + 600 × 0.25 = -150. Before the animator
        // yields a Float, the fraction falls back to 0.
        val offset = calculateOffset(-translateWidth, translateWidth, animator.animatedValue as? Float ?: 0f)
        matrix.reset()
        matrix.setRotate(tilt, drawRect.width() / 2f, drawRect.height() / 2f)
        // The translation is applied before the rotation about the rect's center, so the band
        // slides along its own tilted axis.
        matrix.preTranslate(offset, 0f)
        paint.shader.setLocalMatrix(matrix)
        canvas.drawRect(drawRect, paint)
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        drawRect.set(bounds)
        // translateWidth adds the horizontal run of the tilted edge across the full height to the
        // width. For example, 200×100 bounds give 200 + tan(20°) × 100 ≈ 236.4.
        val gradient = tan(Math.toRadians(tilt.toDouble())).toFloat()
        translateWidth = drawRect.width() + gradient * drawRect.height()
        // The shader is rebuilt here because the gradient spans exactly the bounds width, and the
        // call from init returned early while the bounds were still empty.
        updateShader()
        invalidateSelf()
    }

    fun startShimmer() {
        // The guard stops a repeated start from restarting the sweep at its beginning.
        if (!animator.isStarted) {
            animator.start()
        }
    }

    fun stopShimmer() {
        animator.cancel()
    }

    private fun updateShader() {
        val bounds = bounds
        val width = bounds.width()
        val height = bounds.height()
        if (width == 0 || height == 0) {
            return
        }

        val shader = LinearGradientShader(
            from = Offset(0f, 0f),
            to = Offset(width.toFloat(), 0f),
            colors = shaderColors,
            colorStops = gradientSteps,
        )
        paint.shader = shader
    }

    private fun calculateOffset(start: Float, end: Float, percentage: Float): Float {
        return start + (end - start) * percentage
    }

    /**
     * Alpha and color filters are ignored, so the colors come only from the two CoreColors
     * resources.
     */
    override fun setAlpha(alpha: Int) = Unit
    override fun setColorFilter(colorFilter: ColorFilter?) = Unit

    @Deprecated("Deprecated in Java", ReplaceWith("PixelFormat.TRANSLUCENT", "android.graphics.PixelFormat"))
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}

private const val animationDurationMs = 1500L
private const val tilt = 20.0f
