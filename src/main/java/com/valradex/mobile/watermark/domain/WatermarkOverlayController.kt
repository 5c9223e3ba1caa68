/*
 * Controls a watermark overlay inside a player container for one camera and playback mode,
 * updating it as mode, camera or visibility change until detached.
 */
package com.valradex.mobile.watermark.domain

import android.view.ViewGroup

interface WatermarkOverlayController {
    fun attachToPlayer(container: ViewGroup, cameraId: String, playbackMode: PlaybackMode, isMultiline: Boolean = false)
    fun detachFromPlayer()
    fun setPlaybackMode(mode: PlaybackMode)
    fun switchCamera(cameraId: String)
    fun updateVisibility()
    fun setForceHidden(isHidden: Boolean)

    enum class PlaybackMode { Realtime, Archive }
}
