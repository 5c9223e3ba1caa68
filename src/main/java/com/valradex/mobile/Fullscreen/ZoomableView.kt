/*
 * A FrameLayout that zooms and pans its first child by setting that child's pivot, scale and
 * translation. A double tap steps the scale up, a two-finger pinch feeds the ScaleGestureDetector,
 * and a one-finger move drags. All of these paths end in applyScaleAndTranslation, which clamps
 * the translation against the view's edges and reports the scale to the FullScreenZoomListener.
 * Nothing is applied until initZoom has run once, and setZoomEnabled(false) blocks further
 * changes. Analytics events go through the injected reporter.
 */
package com.valradex.mobile.Fullscreen

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.GestureDetector.SimpleOnGestureListener
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.ScaleGestureDetector.OnScaleGestureListener
import android.view.View
import android.widget.FrameLayout

import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlin.math.sign

private const val MIN_ZOOM = 1f

private const val MAX_ZOOM = 10f

/**
 * A double tap below this scale jumps to it, a double tap below MAX_ZOOM jumps to MAX_ZOOM, and a
 * double tap at MAX_ZOOM returns to MIN_ZOOM.
 */
private const val MIDDLE_ZOOM = 5f

@AndroidEntryPoint(FrameLayout::class)
class ZoomableView : Hilt_ZoomableView, OnScaleGestureListener {

    private lateinit var scaleDetector: ScaleGestureDetector
    private var mode = Mode.NONE
    private var listener: FullScreenZoomListener? = null
    private var scale = 1f
    /**
     * Zero means there is no previous factor. onScale accepts a factor only when its sign matches
     * the one stored here.
     */
    private var lastScaleFactor = 0f

    // pivotX and pivotY are points in childView coordinate system (not screen)
    private var startX = 0f
    private var startY = 0f
    private var pivotX = 0.5f
    private var pivotY = 0.5f
    private var dx = 0f
    private var dy = 0f
    private var prevMoveX = 0f
    private var prevMoveY = 0f
    /**
     * Set by any move away from the ACTION_DOWN point and cleared on the next ACTION_DOWN. While
     * it is set, onSingleTapConfirmed skips the listener.
     */
    private var singleTapDisabled = false

    /**
     * Stays false until initZoom runs, and applyScaleAndTranslation does nothing until then.
     */
    private var isZoomInit = false
    private var isZoomDisabled = false

    private val gestureDetector = GestureDetector(context, object : SimpleOnGestureListener() {
        override fun onDoubleTap(e: MotionEvent): Boolean {
            if (isZoomDisabled) {
                return true
            }
            val zoomValue: String
            when {
                // For example, a scale of 3 goes to 5x, 7 goes to 10x, and 10 goes back to 1x with
                // the translation reset to zero.
                scale < MIDDLE_ZOOM -> {
                    calculateDoubleTapScale(e)
                    scale = MIDDLE_ZOOM
                    zoomValue = "5x"
                }
                scale < MAX_ZOOM -> {
                    calculateDoubleTapScale(e)
                    scale = MAX_ZOOM
                    zoomValue = "10x"
                }
                else -> {
                    scale = MIN_ZOOM
                    dx = 0f
                    dy = 0f
                    zoomValue = "1x"
                }
            }
            googleAnalyticsReporter.reportEvent("fullscreen_double_tap_zoom_to", mapOf("zoom_level" to zoomValue))
            lastScaleFactor = scale
            applyScaleAndTranslation()
            return true
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            if (singleTapDisabled) {
                return false
            }
            listener?.onSingleTap()
            return super.onSingleTapConfirmed(e)
        }

        private fun calculateDoubleTapScale(e: MotionEvent) {
            val viewLocationY = toolbarLocationY
            val childLocation = IntArray(2)
            child().getLocationOnScreen(childLocation)
            // The pivot is the tap's offset from the child's on-screen origin, divided by the
            // current scale to get unscaled child coordinates. e.y is relative to this view, so
            // adding this view's screen top puts it on screen first. For example, view top 100,
            // child top 100, tap y 300 at scale 1 gives 300.
            pivotX = (e.x - childLocation[0]) / scale
            pivotY = (e.y - childLocation[1] + viewLocationY) / scale
            prevMoveX = e.x
            prevMoveY = e.y
        }
    })

    @Inject
    lateinit var googleAnalyticsReporter: GoogleAnalyticsReporter

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context) : this(context, null) {
        init(context)
    }

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        val scaleFactor = detector.scaleFactor
        // Scale grows only while the factor's sign matches the last one; after a sign change
        // lastScaleFactor is reset, so the next event is accepted. For example, scale 9.5 times
        // 1.2 gives 11.4, which is clamped to 10. The child is updated later in onTouchEvent, not
        // here.
        if (lastScaleFactor == 0f || sign(scaleFactor) == sign(lastScaleFactor)) {
            scale *= scaleFactor
            scale = scale.coerceAtMost(MAX_ZOOM).coerceAtLeast(MIN_ZOOM)
            lastScaleFactor = scaleFactor
        } else {
            lastScaleFactor = 0f
        }
        return true
    }

    /**
     * Entering ZOOM makes onTouchEvent apply the transform after every event and stops one-finger
     * drags from moving the child.
     */
    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        mode = Mode.ZOOM
        googleAnalyticsReporter.reportEvent("fullscreen_start_scale")
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {}
    override fun onTouchEvent(motionEvent: MotionEvent): Boolean {
        // Events the gesture detector reports as handled, such as a double tap, stop here and
        // never reach the scale detector.
        if (gestureDetector.onTouchEvent(motionEvent) || isZoomDisabled) {
            return true
        }
        when (motionEvent.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                singleTapDisabled = false
                startX = motionEvent.x
                startY = motionEvent.y
                if (scale > MIN_ZOOM && motionEvent.pointerCount == 1) {
                    // The translation is subtracted, so a later ACTION_MOVE yields the old
                    // translation plus the finger's travel. For example, dx 40 with a down at x
                    // 200 stores 160, and a move to 230 gives dx 70.
                    prevMoveX = motionEvent.x - dx
                    prevMoveY = motionEvent.y - dy
                }
            }
            MotionEvent.ACTION_UP -> mode = Mode.NONE
            // Only the arrival of the second finger sets the pinch pivot; a third finger changes
            // nothing.
            MotionEvent.ACTION_POINTER_DOWN -> if (motionEvent.pointerCount == 2) {
                mode = Mode.ZOOM
                startZoom(motionEvent)
            }
            MotionEvent.ACTION_MOVE -> {
                // Any movement from the down point, even a single pixel, cancels the single tap.
                singleTapDisabled = motionEvent.x != startX || motionEvent.y != startY
                if (scale > MIN_ZOOM && motionEvent.pointerCount == 1 && mode != Mode.ZOOM) {
                    mode = Mode.DRAG
                    dx = motionEvent.x - prevMoveX
                    dy = motionEvent.y - prevMoveY
                }
            }
        }
        scaleDetector.onTouchEvent(motionEvent)
        // Reads as (DRAG and scale >= MIN_ZOOM) or ZOOM.
        if (mode == Mode.DRAG && scale >= MIN_ZOOM || mode == Mode.ZOOM) {
            applyScaleAndTranslation()
        }
        return true
    }

    fun setZoomListener(listener: FullScreenZoomListener) {
        this.listener = listener
    }

    /**
     * Runs at most once and sets isZoomInit even when zoom is 1 or less, which unlocks later
     * transforms. The pivot comes from percentages of the video size; for example, 1920x1080 with
     * 0.5 and 0.25 gives a pivot of 960,270.
     */
    fun initZoom(zoom: Float, videoWidth: Int, videoHeight: Int, pivotWidthPercent: Float, pivotHeightPercent: Float) {
        if (isZoomInit || isZoomDisabled) {
            return
        }
        isZoomInit = true
        if (zoom > MIN_ZOOM) {
            scale = zoom
            val layoutWidth = videoWidth.toFloat()
            val layoutHeight = videoHeight.toFloat()
            pivotX = layoutWidth * pivotWidthPercent
            pivotY = layoutHeight * pivotHeightPercent
            applyScaleAndTranslation()
            googleAnalyticsReporter.reportEvent("fullscreen_rotate_with_zoom")
        }
    }

    val isZoomActive: Boolean
        get() {
            // Reads the scale actually applied to the child, and is also true during a pinch even
            // at 1x.
            return child().scaleX > MIN_ZOOM || mode == Mode.ZOOM
        }

    fun setZoomEnabled(isEnabled: Boolean) {
        isZoomDisabled = !isEnabled
    }

    /**
     * Only the scale is reset; dx and dy are kept and go through the edge clamping in
     * applyScaleAndTranslation. Before initZoom, this has no effect.
     */
    fun resetZoom() {
        scale = MIN_ZOOM
        applyScaleAndTranslation()
    }

    private fun startZoom(event: MotionEvent) {
        val viewLocationY = toolbarLocationY
        val childLocation = IntArray(2)
        child().getLocationOnScreen(childLocation)
        // The pivot is the midpoint of the two fingers, converted into unscaled child coordinates
        // the same way as for a double tap.
        pivotX = (event.getX(0) + event.getX(1)) / 2.0f - childLocation[0]
        pivotX /= scale
        pivotY =
            (event.getY(0) + event.getY(1)) / 2.0f - childLocation[1] + viewLocationY
        pivotY /= scale
    }

    private fun init(context: Context) {
        scaleDetector = ScaleGestureDetector(context, this)
    }

    private fun applyScaleAndTranslation() {
        if (!isZoomInit) {
            return
        }
        if (isZoomDisabled) {
            return
        }
        // The transform is set before getLocationOnScreen so that the measured position already
        // includes it.
        child().pivotX = pivotX
        child().pivotY = pivotY
        child().scaleX = scale
        child().scaleY = scale
        child().translationX = dx
        child().translationY = dy
        val childLocation = IntArray(2)
        child().getLocationOnScreen(childLocation)

        // fit horizontal
        val childWidth = child().width * scale
        // A scaled child narrower than the view is left untranslated. Otherwise its left edge is
        // kept between -horizontalDiff and 0. For example, view 1000, child 1000 at 2x, left at
        // -1200: dx rises by 200, moving the left edge to -1000.
        val horizontalDiff = childWidth - width
        if (width - childWidth > 0) {
            // no fill whole width area
            dx = 0f
        } else {
            if (childLocation[0] < 0) { // real left < 0
                if (childLocation[0] < -horizontalDiff) { // real left < -horizontalDiff
                    dx += -childLocation[0] - horizontalDiff
                }
            } else if (childLocation[0] > 0) { // real left > 0
                dx -= childLocation[0]
            }
        }
        child().translationX = dx
        val toolbarLocationY = toolbarLocationY
        // fit vertical
        val childHeight = child().height * scale
        val childTop = childLocation[1]
        if (childHeight < height) {
            // A child shorter than the view is centred vertically. For example, view top 100,
            // height 1000 and child height 600 give a target top of 300, so a top of 250 adds 50
            // to dy.
            dy -= childTop - (toolbarLocationY + (height - childHeight) / 2)
        } else {
            val verticalDiff = childHeight - height
            // A taller child must keep its top between this view's top minus verticalDiff and this
            // view's top.
            if (childTop < -verticalDiff + toolbarLocationY) { // real top above the lowest allowed top
                dy += -childTop - verticalDiff + toolbarLocationY
            } else if (childTop > toolbarLocationY) { // real top > top
                dy -= childTop.toFloat() - toolbarLocationY
            }
        }
        child().translationY = dy
        listener?.setZoom(scale)

        // After 300 ms the scale and the centre of the child's visible rectangle are saved, taken
        // as fractions of the scaled size. Each call queues its own save.
        postDelayed({
            val rect = Rect()
            child().getLocalVisibleRect(rect)
            val pivotCenterX = (rect.left + (rect.right - rect.left) / 2) / (child().width * scale)
            val pivotCenterY = (rect.top + (rect.bottom - rect.top) / 2) / (child().height * scale)
            listener?.saveZoom(scale, pivotCenterX, pivotCenterY)
        }, 300)
    }

    /**
     * The screen Y of this view's own top edge, used to move between view-relative and screen
     * coordinates.
     */
    private val toolbarLocationY: Float
        get() {
            val screenLocation = IntArray(2)
            getLocationOnScreen(screenLocation)
            return screenLocation[1].toFloat()
        }

    /**
     * Only the first child is transformed, and at least one child must exist.
     */
    private fun child(): View {
        return getChildAt(0)
    }

    private enum class Mode {
        NONE, DRAG, ZOOM
    }
}
