/*
 * Asks the connection server manager to start archive receiving and returns the frame receiver it
 * provides.
 */
package com.valradex.mobile.Fullscreen.ViewModel

import com.valradex.mobile.Network.ArchiveReceivingParams
import com.valradex.mobile.Network.RawFramesReceiver

suspend fun FullscreenViewModel.startArchiveVideoReceiving(receivingParams: ArchiveReceivingParams): RawFramesReceiver {
    return connectionServerManager.startArchiveVideoReceiving(receivingParams)
}
