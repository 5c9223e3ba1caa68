package com.valradex.mobile.gui.controls

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.scale
import com.valradex.mobile.core.gui.databinding.BlurOverlayBinding

/**
 * Dark overlay of a hint that shows a blurred picture of another view under its semi-transparent
 * frame. The picture is a snapshot taken when setViewForBlur is called; disableBlur drops it.
 */
class BlurOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    private val binding = BlurOverlayBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * A null view, or one not measured yet, leaves the overlay without a picture.
     */
    fun setViewForBlur(view: View?) {
        if (view == null || view.width <= 0 || view.height <= 0) {
            binding.blurredImage.setImageDrawable(null)
            return
        }
        val snapshot = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(snapshot))
        // Drawn at an eighth of its size and stretched back by the image view, which blurs it.
        val blurred = snapshot.scale(
            (view.width / BLUR_SCALE).coerceAtLeast(1),
            (view.height / BLUR_SCALE).coerceAtLeast(1)
        )
        snapshot.recycle()
        binding.blurredImage.setImageBitmap(blurred)
    }

    /**
     * Drops the picture taken of view by setViewForBlur.
     */
    fun disableBlur(view: View?) {
        binding.blurredImage.setImageDrawable(null)
        view?.invalidate()
    }

    private companion object {
        const val BLUR_SCALE = 8
    }
}
