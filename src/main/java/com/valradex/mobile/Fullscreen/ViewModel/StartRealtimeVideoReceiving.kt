/*
 * Asks the connection server manager to start realtime video receiving and returns the frame
 * receiver it provides.
 */
package com.valradex.mobile.Fullscreen.ViewModel

import com.valradex.mobile.Network.RawFramesReceiver
import com.valradex.mobile.Network.RealTimeReceivingParams

suspend fun FullscreenViewModel.startRealtimeVideoReceiving(receivingParams: RealTimeReceivingParams): RawFramesReceiver {
    return connectionServerManager.startVideoReceiving(receivingParams)
}
