/*
 * Observing stream state here only shows the stream selector.
 */
package com.valradex.mobile.Fullscreen

internal suspend fun FullscreenFragment.observeStreamState() {
    showStreamSelector()
}
