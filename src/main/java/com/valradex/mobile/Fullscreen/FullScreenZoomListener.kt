/*
 * Receives zoom events: a live scale, a scale saved together with its pivot point, and single
 * taps.
 */
package com.valradex.mobile.Fullscreen

interface FullScreenZoomListener {
    fun setZoom(scale: Float)
    fun saveZoom(scale: Float, pivotX: Float, pivotY: Float)
    fun onSingleTap()
}
