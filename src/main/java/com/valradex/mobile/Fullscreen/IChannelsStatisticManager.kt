/*
 * Contract for listing, choosing and remembering stream types per channel and mode.
 * getChannelStreamInfo is declared nullable here, while ChannelsStatisticManager either returns a
 * value or throws.
 */
package com.valradex.mobile.Fullscreen

import com.valradex.mobile.NetworkDto.GetStatisticCommandResponse
import com.valradex.mobile.Storage.ChannelStreamInfo
import com.valradex.mobile.Storage.StreamType

interface IChannelsStatisticManager {
    fun updateStatistics(forChannels: GetStatisticCommandResponse)
    fun getChannelStreamInfo(channelId: String, isArchiveMode: Boolean): ChannelStreamInfo?
    fun savePreferredStreamType(channelId: String, isArchiveMode: Boolean, streamType: StreamType)
    fun getPreferredStreamType(channelId: String, isArchiveMode: Boolean): StreamType
    fun getAvailableStreams(channelId: String, isArchiveMode: Boolean): List<ChannelStreamInfo>
}
