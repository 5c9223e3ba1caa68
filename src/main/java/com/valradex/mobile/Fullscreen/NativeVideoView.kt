/*
 * A TextureView that fits video frames into the view with their aspect ratio kept and the picture
 * centred. The caller stores the frame size with setVideoLayoutSize. Each later layout pass then
 * rewrites the view's transform from that size and the current view size. Until a size is set,
 * onLayout leaves the transform alone. Storing a size does not request a layout, so it takes
 * effect on the next layout pass.
 */
package com.valradex.mobile.Fullscreen

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.util.Size
import android.view.TextureView

class NativeVideoView : TextureView {

    private var frameSize: Size? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)


    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        frameSize?.let {
            adjustAspectRatio(it)
        }
        super.onLayout(changed, left, top, right, bottom)
    }

    fun setVideoLayoutSize(newSize: Size) {
        this.frameSize = newSize
    }

    private fun adjustAspectRatio(size: Size) {
        val viewWidth = width
        val viewHeight = height
        // Height over width of the frame. For example, a 1920x1080 frame gives 0.5625; in a
        // 1080x2000 view, 2000 > 607, so the picture is 1080x607 with yoff (2000-607)/2 = 696.5.
        val aspectRatio = size.height.toDouble() / size.width

        val newWidth: Int
        val newHeight: Int
        if (viewHeight > (viewWidth * aspectRatio).toInt()) {
            // limited by narrow width; restrict height
            newWidth = viewWidth
            newHeight = (viewWidth * aspectRatio).toInt()
        } else {
            // limited by short height; restrict width
            newWidth = (viewHeight / aspectRatio).toInt()
            newHeight = viewHeight
        }
        val xoff = (viewWidth - newWidth) / 2f
        val yoff = (viewHeight - newHeight) / 2f

        val txform = Matrix()
        getTransform(txform)
        // setScale replaces whatever getTransform returned, so the scale is always measured
        // against the full view size, and postTranslate then centres the shrunken picture.
        txform.setScale(newWidth.toFloat() / viewWidth, newHeight.toFloat() / viewHeight)
        txform.postTranslate(xoff, yoff)
        setTransform(txform)
    }
}
