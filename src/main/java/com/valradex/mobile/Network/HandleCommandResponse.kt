package com.valradex.mobile.Network

import com.valradex.mobile.core.common.models.RawFrame
import com.valradex.mobile.core.common.network.dto.WebsocketResponseCode

/**
 * Answers of the server that carry no frame. The end of an archive goes to the receiver of that
 * request as the end-of-archive marker, and the request is forgotten; other answers need nothing.
 */
internal suspend fun handleCommandResponse(
    responseCode: WebsocketResponseCode,
    listener: CustomWebSocketListener,
    requestId: String
) {
    when (responseCode) {
        WebsocketResponseCode.EndOfArchive ->
            listener.channelIdsToFramesMap.remove(requestId)?.putFrame(RawFrame.EndOfArchiveFrame)

        else -> {}
    }
}
