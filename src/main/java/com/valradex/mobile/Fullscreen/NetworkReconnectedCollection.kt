/*
 * Suspends and collects reconnect signals until cancelled, resuming playback on each one.
 */
package com.valradex.mobile.Fullscreen

internal suspend fun FullscreenFragment.collectNetworkReconnected() {
    networkStateUpdateManager.networkReconnectedFlow.collect(NetworkReconnectCollector(this))
}
