/*
 * Fullscreen MJPEG player built on BaseMjpegPlayer, which receives the controller, image view,
 * rotation mode, logger, fps and scope, while the frame channel is set separately in init. Start
 * and stop forward to the base class's start and stop, and play and pause only flip the inherited
 * paused flag.
 */
package com.valradex.mobile.Fullscreen

import androidx.appcompat.widget.AppCompatImageView

import com.valradex.mobile.CustomControls.BaseMjpegPlayer
import com.valradex.mobile.MultiPicture.VideoPlayerController
import com.valradex.mobile.core.common.enums.RotationMode
import com.valradex.mobile.core.common.models.RawFrame
import com.valradex.mobile.core.common.services.Logger

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

class FullscreenMjpegPlayer @AssistedInject constructor(
    @Assisted private val videoPlayerController: VideoPlayerController,
    @Assisted mjpegVideoView: AppCompatImageView,
    @Assisted private val fps: Int,
    @Assisted private val rotationMode: RotationMode,
    logger: Logger,
    @Assisted private val scope: CoroutineScope,
    @Assisted channel: Channel<RawFrame>,
): BaseMjpegPlayer(
    videoPlayerController,
    mjpegVideoView,
    rotationMode,
    logger,
    fps,
    scope
) {

    /**
     * This runs after the base constructor, so the channel is not yet assigned while the base
     * class initialises.
     */
    init {
        this.channel = channel
    }

    public fun start() {
        super.baseStart()
    }

    override fun stop() {
        super.baseStop()
    }

    public fun play() {
        paused = false
    }

    public fun pause() {
        paused = true
    }
}
