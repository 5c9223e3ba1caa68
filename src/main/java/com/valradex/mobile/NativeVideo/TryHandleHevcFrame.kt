package com.valradex.mobile.NativeVideo

import com.valradex.mobile.core.common.models.RawFrame
import com.valradex.mobile.core.common.network.dto.FrameType
import java.lang.ref.SoftReference

internal suspend fun HevcH264Decoder.tryHandleHevcFrame(frame: SoftReference<RawFrame>): Boolean {
    val rawFrame = frame.get() ?: return false
    val frameType = rawFrame.frameType ?: return false
    // Unlike the H.264 path, this clears the buffered flag for key frames, so an HEVC I-frame is
    // never passed on as buffered.
    val isPreviousFrameBufferedOnServer = rawFrame.isBuffered && (!FrameType.isKeyFrame(frameType))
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
