/*
 * Suspending wrapper that opens the stream selector dialog through showStreamSelector.
 */
package com.valradex.mobile.Fullscreen

internal suspend fun FullscreenFragment.showStreamSelectorFromMenu() {
    showStreamSelector()
}
