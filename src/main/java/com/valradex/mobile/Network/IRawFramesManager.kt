/*
 * Shared contract of the WebSocket and HTTP frame sources: start a live or archive stream that
 * feeds a RawFramesReceiver, and stop it by request id.
 */
package com.valradex.mobile.Network

interface IRawFramesManager {
    suspend fun start(realTimeParams: RealTimeReceivingParams, rawFramesReceiver: RawFramesReceiver)

    suspend fun startArchive(archiveParams: ArchiveReceivingParams, rawFramesReceiver: RawFramesReceiver)

    /**
     * Прекращает получение фреймов с данным requestId
     */
    fun stop(requestId: String)
}
