/*
 * Shows a frame bitmap with an optional rectangle outline drawn on a separate overlay bitmap of
 * the same size. Every constructor runs initConstructor, which inflates both image views and sets
 * up the paint before setFrame can use them. setFrame clears both views, then loads the images
 * through Glide, which may finish after the call returns.
 */
package com.valradex.mobile.Fullscreen.events

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.Glide
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.databinding.HighlightedFrameViewBinding
import com.valradex.mobile.gui.resources.CoreColors
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Converted to pixels by screen density, so 3 dp at density 2.0 gives a 6 px stroke.
 */
private const val strokeWidthDp = 3f

@AndroidEntryPoint(FrameLayout::class)
class HighlightedFrameView : Hilt_HighlightedFrameView {

    private lateinit var binding: HighlightedFrameViewBinding
    @Inject
    lateinit var logger: Logger
    private val paint = Paint()

    constructor(context: Context) : super(context) {
        initConstructor()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) {
        initConstructor()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initConstructor()
    }

    fun setFrame(frame: HighlightedFrame) {
        clear()
        setBitmap(binding.image, frame.bitmap)

        if (frame.highlightedArea != null) {
            val result = Bitmap.createBitmap(
                frame.bitmap.width,
                frame.bitmap.height,
                frame.bitmap.config ?: Bitmap.Config.ARGB_8888
            )

            val canvas = Canvas(result)
            // left and top are scaled by the bitmap size, while right and bottom are added to
            // them, so they act as width and height fractions: on a 1000×500 frame, area (0.2,
            // 0.1, 0.3, 0.4) outlines 200..500 by 50..250 px.
            canvas.drawRect(
                result.width * frame.highlightedArea.left,
                result.height * frame.highlightedArea.top,
                result.width * frame.highlightedArea.left + result.width * frame.highlightedArea.right,
                result.height * frame.highlightedArea.top + result.height * frame.highlightedArea.bottom,
                paint
            )

            setBitmap(binding.area, result)
        }
    }

    fun clear() {
        // Failures here and in setBitmap are swallowed, so a view may simply stay empty;
        // Glide.with throws, for example, when the hosting activity is already destroyed.
        try {
            Glide.with(context).clear(binding.image)
            Glide.with(context).clear(binding.area)
        } catch (e: Exception) {
            // do nothing
        }
    }

    /**
     * Reporting every touch as unhandled, without calling super, keeps touches from reaching the
     * child views.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean = false

    fun getImageBitmap(): Bitmap? {
        // Null when no drawable is set, such as before the first Glide load has finished.
        return binding.image.drawable?.toBitmap()
    }

    private fun setBitmap(targetView: AppCompatImageView, imageBitmap: Bitmap) {
        try {
            Glide.with(targetView.context)
                .asBitmap()
                .load(imageBitmap)
                .into(targetView)
        } catch (e: Exception) {
            // do nothing
        }
    }

    private fun initConstructor() {
        layoutParams = LayoutParams(-1, -1)
        binding = HighlightedFrameViewBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).apply {
            root.layoutParams = this@HighlightedFrameView.layoutParams
            addView(root)
        }

        paint.color = ContextCompat.getColor(context, CoreColors.red)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidthDp * resources.displayMetrics.density
    }
}
