/*
 * The channel pair a frame source fills. Video frames and the end-of-archive marker go to
 * videoChannel, sound frames go to soundChannel, and other frame types are dropped.
 */
package com.valradex.mobile.Network

import com.valradex.mobile.core.common.models.RawFrame
import com.valradex.mobile.core.common.network.dto.FrameType.Companion.isSoundFrame
import com.valradex.mobile.core.common.network.dto.FrameType.Companion.isVideoFrame
import kotlinx.coroutines.channels.Channel

data class RawFramesReceiver(
    val videoChannel: Channel<RawFrame>,
    val soundChannel: Channel<RawFrame>,
) {
    /**
     * Cancelling the video channel also fires the invokeOnClose hook that ConnectionServerManager
     * attaches, which stops the stream at its source.
     */
    fun stop() {
        videoChannel.cancel()
        videoChannel.close()
        soundChannel.cancel()
        soundChannel.close()
    }

    suspend fun putFrame(frame: RawFrame) {
        when {
            frame.frameType.isVideoFrame() || frame is RawFrame.EndOfArchiveFrame -> sendVideoFrame(frame)
            frame.frameType.isSoundFrame() -> sendSoundFrame(frame)
        }
    }

    /**
     * Frames for a channel already closed for sending are dropped silently.
     */
    private suspend fun sendVideoFrame(frame: RawFrame) {
        if (!videoChannel.isClosedForSend) {
            videoChannel.send(frame)
        }
    }

    private suspend fun sendSoundFrame(frame: RawFrame) {
        if (!soundChannel.isClosedForSend) {
            soundChannel.send(frame)
        }
    }
}
