/*
 * Callback that asks a listener to open the cell at a view index fullscreen.
 */
package com.valradex.mobile.MultiPicture

interface OnShowFullscreenRequestedListener {
    fun onShowFullscreenRequested(viewIndex: Int)
}
