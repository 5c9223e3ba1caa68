/*
 * Parameters of one live stream. isFullScreen turns on sound and the full-screen request.
 * forceUseHttp makes ConnectionServerManager use HTTP even when the socket is open.
 */
package com.valradex.mobile.Network

import com.valradex.mobile.core.common.enums.StreamType
import com.valradex.mobile.core.common.enums.VideoStreamFormat

data class RealTimeReceivingParams(
    override val requestId: String,
    override val cameraId: String,
    override val fps: Int,
    override val streamType: StreamType,
    override val videoStreamFormat: VideoStreamFormat,
    val isFullScreen: Boolean,
    override val width: Int,
    override val height: Int,
    val forceUseHttp: Boolean = false
) : ReceivingParams
