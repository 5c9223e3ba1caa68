/*
 * Sets the screen state to Loading; the LiveData assignment needs the main thread.
 */
package com.valradex.mobile.Fullscreen.ViewModel

fun FullscreenViewModel.setLoadingState() {
    _fullScreenState.value = FullScreenState.Loading
}
