/*
 * Dagger assisted factory for FullscreenMjpegPlayer. The caller provides the controller, target
 * image view, fps, rotation mode, coroutine scope and frame channel, and Dagger supplies the
 * logger, the only constructor argument without @Assisted.
 */
package com.valradex.mobile.Fullscreen

import androidx.appcompat.widget.AppCompatImageView

import com.valradex.mobile.MultiPicture.VideoPlayerController
import com.valradex.mobile.core.common.enums.RotationMode
import com.valradex.mobile.core.common.models.RawFrame

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

@AssistedFactory
interface FullscreenMjpegPlayerFactory {
    fun create(
        @Assisted videoPlayerController: VideoPlayerController,
        @Assisted mjpegVideoView : AppCompatImageView,
        @Assisted fps: Int,
        @Assisted rotationMode: RotationMode,
        @Assisted scope: CoroutineScope,
        @Assisted channel: Channel<RawFrame>,
    ) : FullscreenMjpegPlayer
}
