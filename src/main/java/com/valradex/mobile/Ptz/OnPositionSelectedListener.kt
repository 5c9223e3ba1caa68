/*
 * Callback for a chosen position, with optional width and height that default to null.
 */
package com.valradex.mobile.Ptz

interface OnPositionSelectedListener {
    fun onPositionSelected(x: Float, y: Float, width: Float? = null, height: Float? = null)
}
