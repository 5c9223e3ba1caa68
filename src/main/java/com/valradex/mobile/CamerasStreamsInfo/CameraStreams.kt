/*
 * Holds one camera's stream names, the chosen index and the details of each channel stream.
 */
package com.valradex.mobile.CamerasStreamsInfo

import com.valradex.mobile.Storage.ChannelStreamInfo

data class CameraStreams(
    val availableStreams: List<String>,
    val selectedIndex: Int,
    val streams: List<ChannelStreamInfo>
)
