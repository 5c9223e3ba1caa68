/*
 * Feeds one H.264 frame to the decoder's codec. Other or missing frame types, and collected
 * references, give false. The frame's NAL units are queued and rendered only when the frame is not
 * flagged as buffered.
 */
package com.valradex.mobile.NativeVideo

import com.valradex.mobile.core.common.models.RawFrame
import com.valradex.mobile.core.common.network.dto.FrameType
import java.lang.ref.SoftReference

internal suspend fun HevcH264Decoder.tryHandleH264FrameOnIo(
    frame: SoftReference<RawFrame>
): Boolean {
    val rawFrame = frame.get() ?: return false
    val frameType = rawFrame.frameType ?: return false
    // Only H.264 frames are handled here
    when (frameType) {
        FrameType.H264I,
        FrameType.H264P,
        FrameType.H264B -> Unit
        else -> return false
    }

    val nalUnits = h264NalUnitsParser.parseNalUnits(frame)

    val isPreviousFrameBufferedOnServer = rawFrame.isBuffered

    return putFrameToMediaCodec(nalUnits.toMutableList(), isPreviousFrameBufferedOnServer)
}
