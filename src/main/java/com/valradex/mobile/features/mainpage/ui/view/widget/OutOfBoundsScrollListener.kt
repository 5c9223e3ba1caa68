package com.valradex.mobile.features.mainpage.ui.view.widget

/**
 * Interface for listening to out-of-bounds scroll events.
 */
interface OutOfBoundsScrollListener {
    /**
     * Called when scrolling out of bounds is requested.
     *
     * @param dx The horizontal scroll delta.
     * @param dy The vertical scroll delta.
     */
    fun onScrollRequested(dx: Int, dy: Int)
}
