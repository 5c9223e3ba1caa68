/*
 * Turns pinch gestures into grid column changes of one step at a time, notifying a listener on
 * each change. Spreading fingers past a rising threshold removes a column while above 1, and
 * pinching in below a falling threshold adds one while below 4. Both thresholds reset when the
 * gesture ends.
 */
package com.valradex.mobile.MultiPicture

import android.view.ScaleGestureDetector

class MultiPictureScaleManager(private var columnsCount: Int) : ScaleGestureDetector.SimpleOnScaleGestureListener() {

    private var downScaleFactor = initScaleFactorForScaleDown
    private var upScaleFactor = initScaleFactorForScaleUp

    private val maxColumnsCount = 4

    private var onColumnsCountChangedListener: OnColumnsCountChangedListener? = null

    override fun onScaleEnd(detector: ScaleGestureDetector) {
        super.onScaleEnd(detector)
        downScaleFactor = initScaleFactorForScaleDown
        upScaleFactor = initScaleFactorForScaleUp
    }

    // Each step of the pinch gesture past the current threshold changes the column count by one
    override fun onScale(detector: ScaleGestureDetector): Boolean {
        if (detector.scaleFactor > downScaleFactor) {
            if (columnsCount > 1) {
                columnsCount--
                onColumnsCountChangedListener?.onColumnsCountChanged(columnsCount)
                downScaleFactor += scaleDownInterval
            }
        } else if (detector.scaleFactor < upScaleFactor) {
            if (columnsCount < maxColumnsCount) {
                columnsCount++
                onColumnsCountChangedListener?.onColumnsCountChanged(columnsCount)
                upScaleFactor -= scaleUpInterval
            }
        }
        // Returning false makes ScaleGestureDetector keep measuring scaleFactor from the gesture's
        // start, so thresholds apply to the whole pinch: 1.5 drops a column, then 2.0; 0.8 adds
        // one, then 0.6, then 0.4.
        return false
    }

    fun setOnColumnsCountChangedListener(listener: OnColumnsCountChangedListener) {
        onColumnsCountChangedListener = listener
    }
}
