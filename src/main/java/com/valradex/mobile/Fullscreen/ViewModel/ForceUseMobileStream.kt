/*
 * Switches a camera's playback to the Mobile stream. When the state is Failed it first records the
 * failed stream type, then saves Mobile as the preferred type along with the given state, then
 * restarts playback.
 */
package com.valradex.mobile.Fullscreen.ViewModel

import com.valradex.mobile.core.common.enums.StreamState
import com.valradex.mobile.core.common.enums.StreamType
import com.valradex.mobile.core.common.models.Camera

suspend fun FullscreenViewModel.forceUseMobileStream(state: StreamState, camera: Camera) {
    // Remember which stream failed before switching to the mobile one
    if (state == StreamState.Failed) {
        failedStream = camerasStatisticManager.getCameraStreamInfo(camera, isArchiveModeActiveValue())
            .streamInfo
            .streamType
    }
    camerasStatisticManager.savePreferredStreamType(
        camera.id,
        isArchiveModeActiveValue(),
        StreamType.Mobile,
        state
    )
    // Playback restarts only after the preference has been saved.
    stop()
    play(null)
}
