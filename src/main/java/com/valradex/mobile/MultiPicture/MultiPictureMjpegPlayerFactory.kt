/*
 * Dagger assisted factory. create supplies the per-cell controller, image view, frame rate,
 * rotation and coroutine scope, while Dagger injects the logger into MultiPictureMjpegPlayer.
 */
package com.valradex.mobile.MultiPicture

import androidx.appcompat.widget.AppCompatImageView

import com.valradex.mobile.core.common.enums.RotationMode

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory

import kotlinx.coroutines.CoroutineScope

@AssistedFactory
interface MultiPictureMjpegPlayerFactory {
    fun create(
        @Assisted videoPlayerController: MultiPictureVideoPlayerController,
        @Assisted mjpegVideoView: AppCompatImageView,
        @Assisted fps: Int,
        @Assisted rotationMode: RotationMode,
        @Assisted scope: CoroutineScope
    ): MultiPictureMjpegPlayer
}
