/*
 * Loads a single camera frame, either as a Bitmap or as a RawFrame, with an optional time and
 * size.
 */
package com.valradex.mobile.network.domain

import android.graphics.Bitmap

import com.valradex.mobile.core.common.models.RawFrame

import java.time.LocalDateTime

interface OneFrameLoader {

    /**
     * repeatOnFailed has no default, so every caller of load must choose it; loadRaw takes no such
     * flag.
     */
    suspend fun load(cameraId: String, dateTimeUtc: LocalDateTime? = null, width: Int? = null, height: Int? = null, repeatOnFailed: Boolean): Bitmap?

    suspend fun loadRaw(cameraId: String, dateTimeUtc: LocalDateTime? = null, width: Int? = null, height: Int? = null): RawFrame?

    companion object {
        const val DEFAULT_FRAME_WIDTH = 256

        const val DEFAULT_FRAME_HEIGHT = 256
    }
}
