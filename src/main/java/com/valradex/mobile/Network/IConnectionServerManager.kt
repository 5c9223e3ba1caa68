/*
 * Declares the contract for talking to the active video server: choosing a server and reading its
 * config, requesting archive fragments for a channel and time range, fetching and updating config
 * revisions, and starting and stopping real-time or archive video reception. Received frames are
 * exposed per channel through channelIdsToFramesMap, and config changes are reported to attached
 * listeners.
 */
package com.valradex.mobile.Network

import android.graphics.Bitmap

import com.valradex.mobile.Archive.ArchiveFragment
import com.valradex.mobile.Helpers.VideoFrameBuffer
import com.valradex.mobile.IMainServerConfigChangedEventListener
import com.valradex.mobile.Storage.Server
import com.valradex.mobile.Storage.ServerConfig
import com.valradex.mobile.Storage.ViewGrid

import java.io.IOException
import java.time.LocalDateTime

/**
 * Интерфейс общения с серверами
 */

interface IConnectionServerManager {
    val connectionProtocol: ConnectionProtocol

    fun setServer(server: Server)

    fun activeServer(): Server
    fun activeServerConfig(): ServerConfig

    /**
     * Blocking call; network problems are declared as IOException.
     */
    @Throws(IOException::class)
    fun requestArchiveFragments(
        channelId: String, fromTime: LocalDateTime,
        toTime: LocalDateTime
    ): List<ArchiveFragment>

    suspend fun getServerConfigRevId(server: Server): String

    @Throws(InterruptedException::class)
    suspend fun establishServerConnection(): Boolean

    suspend fun updateServerConfig(config: ServerConfig, showSuccessMessage: Boolean)
    /**
     * Overload that takes a revision id and server instead of a ready ServerConfig.
     */
    suspend fun updateServerConfig(configRevId: String, server: Server, showSuccessMessage: Boolean)
    fun attachMainServerConfigChangedEventListener(listener: IMainServerConfigChangedEventListener)

    val allViewGrids: List<ViewGrid>

    suspend fun loadOneFrameForChannel(channelId: String): Bitmap

    suspend fun startVideoReceiving(realTimeParams: RealTimeReceivingParams)
    suspend fun startArchiveVideoReceiving(archiveReceivingParams: ArchiveReceivingParams)
    val channelIdsToFramesMap: Map<String, VideoFrameBuffer>
    /**
     * Stopping needs both the channel and the request id of the reception to end.
     */
    fun stopVideoReceiving(channelId: String, requestId: String)
}
