/*
 * Plays one MJPEG stream into a grid cell and watches it for stalls. start sets the cell index and
 * frame channel, runs the base player, then launches a once-per-second check on the main thread of
 * the gap since the last displayed frame; stop halts both. Gaps past the two thresholds are
 * reported to the controller under viewIndex.
 */
package com.valradex.mobile.MultiPicture

import androidx.appcompat.widget.AppCompatImageView

import com.valradex.mobile.CustomControls.BaseMjpegPlayer
import com.valradex.mobile.core.common.enums.RotationMode
import com.valradex.mobile.core.common.models.RawFrame
import com.valradex.mobile.core.common.services.Logger

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import java.time.LocalDateTime
import java.time.temporal.ChronoUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MultiPictureMjpegPlayer @AssistedInject constructor(
    @Assisted private val videoPlayerController: MultiPictureVideoPlayerController,
    @Assisted mjpegVideoView: AppCompatImageView,
    @Assisted private val fps: Int,
    @Assisted private val rotationMode: RotationMode,
    @Assisted private val scope: CoroutineScope,
    logger: Logger
) : BaseMjpegPlayer(
    videoPlayerController,
    mjpegVideoView,
    rotationMode,
    logger,
    fps,
    scope
) {
    private var connectionStateUpdatingJob: Job? = null

    /**
     * Thresholds in whole seconds for this field and the next; the defaults are 30 and 15.
     */
    private var restartConnectionInterval = 30
    private var noConnectionInterval = 15

    fun start(
        channel: Channel<RawFrame>,
        viewIndex: Int = 0,
        noConnectionInterval: Int = -1
    ) {
        if (noConnectionInterval > 0) {
            this.noConnectionInterval = noConnectionInterval
        }
        // Keep the restart threshold above the no-connection threshold
        if (noConnectionInterval > restartConnectionInterval) {
            // For example, 40 gives a restart threshold of 42, while 20 leaves it at 30; a raised
            // value persists across later start calls.
            this.restartConnectionInterval = noConnectionInterval + 2
        }

        this.viewIndex = viewIndex
        this.channel = channel
        baseStart()
        startConnectionStateUpdatingJob()
    }

    override fun stop() {
        baseStop()
        connectionStateUpdatingJob?.cancel()
    }

    // Periodically checks the time since the last displayed frame and reports
    // a lost connection or requests a restart
    private fun startConnectionStateUpdatingJob() {
        // Cancelling the earlier loop keeps repeated start calls down to one watchdog.
        connectionStateUpdatingJob?.cancel()
        connectionStateUpdatingJob = scope.launch(Dispatchers.Main) {
            while (true) {
                val now = LocalDateTime.now()
                val lastFrameDisplayedTime = lastDisplayedFrameTime
                val delayFromLastFrameS = ChronoUnit.SECONDS.between(lastFrameDisplayedTime, now)
                when {
                    // Restart is tested first, so only it fires once both thresholds are passed:
                    // with defaults a 20 s gap reports no connection and a 31 s gap requests a
                    // restart, repeated each tick until frames resume.
                    delayFromLastFrameS > restartConnectionInterval -> {
                        videoPlayerController.onRestartRequested(viewIndex)
                    }
                    delayFromLastFrameS > noConnectionInterval -> {
                        videoPlayerController.onNoConnection(viewIndex)
                    }
                }
                delay(connectionStateUpdatingIntervalMs)
            }
        }
    }
}
