/*
 * Turns a raw StreamDto into typed stream settings by passing each field to its matching enum's
 * fromDto.
 */
package com.valradex.mobile.core.common.models

import com.valradex.mobile.core.common.enums.RotationMode
import com.valradex.mobile.core.common.enums.StreamType
import com.valradex.mobile.core.common.enums.VideoStreamFormat
import kotlinx.serialization.Serializable

@Serializable
data class StreamInfo(
    var streamType: StreamType,
    var videoStreamFormat: VideoStreamFormat,
    var rotationMode: RotationMode
) {
    companion object {
        /**
         * Nullable DTO fields go straight to each fromDto, so any null handling lives there.
         */
        fun fromDto(streamDto: StreamDto) = StreamInfo(
            streamType = StreamType.fromDto(streamDto.StreamType),
            videoStreamFormat = VideoStreamFormat.fromDto(streamDto.StreamFormat),
            rotationMode = RotationMode.fromDto(streamDto.RotationMode)
        )
    }
}
