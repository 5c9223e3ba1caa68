/*
 * Switches the page to another stream. It stops both players, hands the chosen ChannelStreamInfo
 * to the view model, and hides the watermark until frames arrive, except in a paused archive.
 */
package com.valradex.mobile.Fullscreen

import com.valradex.mobile.CamerasStreamsInfo.CameraStreams
import com.valradex.mobile.Fullscreen.ViewModel.FullScreenState
import com.valradex.mobile.Storage.ChannelStreamInfo

internal suspend fun FullscreenFragment.changeStreamAndUpdateWatermark(
    cameraStreams: CameraStreams,
    streamName: String
) {
    nativeDecoder?.stop()
    mjpegPlayer?.stop()

    // streamName must be one of availableStreams; streams is read at the same index.
    val streamIndex = cameraStreams.availableStreams.indexOf(streamName)
    val selectedStream: ChannelStreamInfo = cameraStreams.streams[streamIndex]

    viewModel.changeStream(selectedStream)

    // A paused archive keeps the watermark visible
    if (viewModel.isArchiveModeActiveValue().not() || viewModel.fullScreenState.value != FullScreenState.Pause) {
        enableHidingWatermark()
    }
}
