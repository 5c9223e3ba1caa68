/*
 * Feeds one HEVC frame to the codec after parseNalUnits drops the parameter sets from its payload.
 * Unlike the H.264 path, a frame for which isKeyFrame() is true is rendered even when flagged as
 * buffered. Other buffered frames are decoded without rendering. Non-HEVC types and collected
 * references give false.
 */
package com.valradex.mobile.NativeVideo

import com.valradex.mobile.core.common.models.RawFrame
import com.valradex.mobile.core.common.network.dto.FrameType
import com.valradex.mobile.core.common.network.dto.FrameType.Companion.isKeyFrame
import java.lang.ref.SoftReference

internal suspend fun HevcH264Decoder.tryHandleHevcFrameOnIo(frame: SoftReference<RawFrame>): Boolean {
    val rawFrame = frame.get() ?: return false
    val frameType = rawFrame.frameType ?: return false
    val isPreviousFrameBufferedOnServer = rawFrame.isBuffered && (!frameType.isKeyFrame())
    // Only HEVC frames are handled here
    when (frameType) {
        FrameType.HevcI,
        FrameType.HevcP,
        FrameType.HevcB -> Unit
        else -> return false
    }

    val nalUnits = hevcNalUnitParser.parseNalUnits(frame)

    return putFrameToMediaCodec(nalUnits.toMutableList(), isPreviousFrameBufferedOnServer)
}
