/*
 * Declares starting raw frame reception in real-time or archive mode.
 */
package com.valradex.mobile.Network

interface IRawFramesReceiver {
    suspend fun start(realTimeParams: RealTimeReceivingParams)

    suspend fun startArchive(archiveParams: ArchiveReceivingParams)
}
