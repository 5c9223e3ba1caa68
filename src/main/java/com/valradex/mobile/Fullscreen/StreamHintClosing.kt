/*
 * Handles closing the decoder-failure or unsupported-stream hint: logs the matching "closed"
 * analytics event, then tells the view model. Any other state returns without doing anything.
 */
package com.valradex.mobile.Fullscreen

import com.valradex.mobile.core.common.enums.StreamState

internal suspend fun FullscreenFragment.closeStreamHint(state: StreamState) {
    val event = when (state) {
        StreamState.Failed -> "decoder_fail"
        StreamState.Unsupported -> "unsupported_stream"
        else -> return
    }

    googleAnalyticsReporter.reportEvent(
        event,
        mapOf(
            "video_screen" to "fullscreen",
            "action" to "closed"
        )
    )

    viewModel.onStreamHintClosed()
}
