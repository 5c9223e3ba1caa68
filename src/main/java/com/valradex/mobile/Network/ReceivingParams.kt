/*
 * Fields shared by live and archive requests. The interface is sealed, so its only implementations
 * are the two params classes in this package.
 */
package com.valradex.mobile.Network

import com.valradex.mobile.core.common.enums.StreamType
import com.valradex.mobile.core.common.enums.VideoStreamFormat

sealed interface ReceivingParams {
    val requestId: String
    val cameraId: String
    val fps: Int
    val streamType: StreamType
    val videoStreamFormat: VideoStreamFormat
    val width: Int
    val height: Int
}
