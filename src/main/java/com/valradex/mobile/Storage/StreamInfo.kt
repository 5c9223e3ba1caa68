/*
 * Typed stream settings built from a StreamDto; fromDto passes each nullable polymorphic DTO field
 * to the matching type's own fromDto.
 */
package com.valradex.mobile.Storage

import kotlinx.serialization.Serializable

@Serializable
data class StreamInfo(
    var streamType: StreamType,
    var videoStreamFormat: VideoStreamFormat,
    var rotationMode: RotationMode
) {
    companion object {
        /**
         * Each field converts on its own with no cross-checks; the DTO's StreamFormat feeds
         * videoStreamFormat.
         */
        fun fromDto(streamDto: StreamDto): StreamInfo {
            return StreamInfo(
                streamType = StreamType.fromDto(streamDto.StreamType),
                videoStreamFormat = VideoStreamFormat.fromDto(streamDto.StreamFormat),
                rotationMode = RotationMode.fromDto(streamDto.RotationMode),
            )
        }
    }
}
