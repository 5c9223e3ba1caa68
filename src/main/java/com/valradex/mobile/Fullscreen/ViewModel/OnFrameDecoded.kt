/*
 * Stops all current video receiving through the view model's stop.
 */
package com.valradex.mobile.Fullscreen.ViewModel

fun FullscreenViewModel.onFrameDecoded() {
    stop()
}
