/*
 * Shows a watermark overlay on top of a player container and keeps its text in line with the
 * active server's config, the chosen camera and the playback mode. attachToPlayer adds a full-size
 * overlay view and records the camera and mode. Each later state change goes through
 * refreshWatermark, which cancels the previous observation job and starts a new one. That job
 * checks server config, forced hiding and display mode, then collects per-camera settings and
 * builds the text either once or at each minute boundary. The mutable fields are shared between
 * the public methods and the running job.
 */
package com.valradex.mobile.watermark.ui

import android.view.ViewGroup
import com.valradex.mobile.core.common.models.WatermarkDisplayMode
import com.valradex.mobile.core.common.temp.ServerManager
import com.valradex.mobile.watermark.domain.WatermarkOverlayController
import com.valradex.mobile.watermark.domain.WatermarkOverlayController.PlaybackMode
import com.valradex.mobile.watermark.domain.WatermarkSettings
import com.valradex.mobile.watermark.domain.WatermarkSettingsRepository
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn

/**
 * One minute in milliseconds; the ticking flow aligns its rebuilds to multiples of this.
 */
private const val timeUpdateMs = 60_000L

class WatermarkOverlayControllerImpl(
    private val watermarkSettingsRepository: WatermarkSettingsRepository,
    private val serverManager: ServerManager,
    private val watermarkTextBuilder: WatermarkTextBuilder,
    parentScope: CoroutineScope,
) : WatermarkOverlayController {

    /**
     * Reuses the parent's context, so launched jobs are children of the parent's job and stop when
     * it is cancelled; Main.immediate keeps view work on the main thread.
     */
    private val coroutineScope = CoroutineScope(parentScope.coroutineContext + Dispatchers.Main.immediate)

    private var overlayView: WatermarkOverlayView? = null
    private var currentCameraId: String? = null
    private var currentPlaybackMode: PlaybackMode = PlaybackMode.Realtime
    private var isForcedHidden: Boolean = false
    /**
     * The single live observation job; every refresh cancels and replaces it.
     */
    private var observeJob: Job? = null

    override fun attachToPlayer(container: ViewGroup, cameraId: String, playbackMode: PlaybackMode, isMultiline: Boolean) {
        coroutineScope.launch {
            // Clears any earlier overlay and its job first, so a container never ends up with two
            // overlays.
            detachFromPlayerInternal()

            val view = WatermarkOverlayView(container.context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // Raises the overlay above sibling views with lower elevation, such as the player
                // surface.
                elevation = 10f
                setMultiline(isMultiline)
            }

            container.addView(view)
            overlayView = view
            currentCameraId = cameraId
            currentPlaybackMode = playbackMode
            refreshWatermark()
        }
    }

    /**
     * An unchanged mode returns early and does not restart the observation.
     */
    override fun setPlaybackMode(mode: PlaybackMode) {
        if (currentPlaybackMode == mode) return
        currentPlaybackMode = mode
        refreshWatermark()
    }

    override fun switchCamera(cameraId: String) {
        // The same camera returns early, so its settings stream is not re-subscribed.
        if (currentCameraId == cameraId) return
        currentCameraId = cameraId
        refreshWatermark()
    }

    override fun updateVisibility() = refreshWatermark()

    override fun detachFromPlayer() {
        coroutineScope.launch {
            detachFromPlayerInternal()
        }
    }

    /**
     * Hiding only clears the view; the job keeps running, but its collector skips updates while
     * isForcedHidden is true.
     */
    override fun setForceHidden(isHidden: Boolean) {
        if (isForcedHidden == isHidden) return
        isForcedHidden = isHidden
        if (isHidden) {
            coroutineScope.launch { overlayView?.clearWatermark() }
        } else {
            refreshWatermark()
        }
    }

    private fun detachFromPlayerInternal() {
        observeJob?.cancel()
        observeJob = null

        overlayView?.let { view -> (view.parent as? ViewGroup)?.removeView(view) }
        overlayView = null
        currentCameraId = null
        // The forced-hidden flag is reset so a new attach starts visible. currentPlaybackMode is
        // kept.
        isForcedHidden = false
    }

    private fun refreshWatermark() {
        observeJob?.cancel()
        observeJob = coroutineScope.launch {
            val cameraId = currentCameraId
            val serverUniqueId = serverManager.activeServer()?.uniqueId
            val activeConfig = serverManager.activeServerConfig()

            // For example, display mode Archive with Realtime playback gives false, and the view
            // is cleared.
            val shouldShowWatermark = cameraId != null &&
                    serverUniqueId != null &&
                    activeConfig?.isWatermarkEnabled == true &&
                    !isForcedHidden &&
                    when (activeConfig.watermarkDisplayMode) {
                        WatermarkDisplayMode.Realtime -> currentPlaybackMode == PlaybackMode.Realtime
                        WatermarkDisplayMode.Archive -> currentPlaybackMode == PlaybackMode.Archive
                        WatermarkDisplayMode.Always -> true
                    }

            if (shouldShowWatermark) {
                watermarkSettingsRepository.observe(serverUniqueId, cameraId)
                    .distinctUntilChanged()
                    .flatMapLatest { settings ->
                        when {
                            settings == null -> flowOf(null)
                            settings.isDateAndTimeEnabled -> createTickingWatermarkFlow(settings).flowOn(Dispatchers.Default)
                            else -> createStaticWatermarkFlow(settings).flowOn(Dispatchers.Default)
                        }
                    }
                    .collect { data ->
                        if (currentCameraId == cameraId && !isForcedHidden) {
                            // Null settings or blank text clear the overlay instead of drawing an
                            // empty watermark.
                            if (data != null && data.text.isNotBlank()) {
                                overlayView?.updateWatermark(data.text, data.settings)
                            } else {
                                overlayView?.clearWatermark()
                            }
                        }
                    }
            } else {
                overlayView?.clearWatermark()
            }
        }
    }

    // Rebuilds the text at every minute boundary so the shown date and time stay current.
    private fun createTickingWatermarkFlow(settings: WatermarkSettings): Flow<WatermarkData> = flow {
        // The loop ends when the collector cancels it, on refresh, detach or new settings.
        while (coroutineContext.isActive) {
            val watermarkText = watermarkTextBuilder.buildText(settings)
            emit(WatermarkData(settings, watermarkText))
            delay(millisUntilNextMinute())
        }
    }

    private fun createStaticWatermarkFlow(settings: WatermarkSettings): Flow<WatermarkData> = flow {
        val watermarkText = watermarkTextBuilder.buildText(settings)
        emit(WatermarkData(settings, watermarkText))
    }

    private data class WatermarkData(val settings: WatermarkSettings, val text: String)

    private fun millisUntilNextMinute(): Long {
        val now = System.currentTimeMillis()
        /**
         * For example, at now = 125000 it returns 60000 - 5000 = 55000, so the next wake is at
         * 180000. Exactly on a boundary it returns a full 60000, never 0.
         */
        return timeUpdateMs - (now % timeUpdateMs)
    }
}
