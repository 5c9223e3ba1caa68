/*
 * Flow collector that resumes the fullscreen page's playback each time a network-reconnected
 * signal arrives.
 */
package com.valradex.mobile.Fullscreen

import kotlinx.coroutines.flow.FlowCollector

internal class NetworkReconnectCollector(
    private val fragment: FullscreenFragment
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        fragment.resume()
    }
}
