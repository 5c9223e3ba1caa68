/*
 * Sets the screen state to NoConnection; the LiveData assignment needs the main thread.
 */
package com.valradex.mobile.Fullscreen.ViewModel

fun FullscreenViewModel.setNoConnectionState() {
    _fullScreenState.value = FullScreenState.NoConnection
}
