/*
 * Carries the parameters of one archive playback request: the shared receiving fields plus the UTC
 * start time, the playback direction and the speed, which both frame managers turn into their
 * archive request.
 */
package com.valradex.mobile.Network

import com.valradex.mobile.Archive.ArchiveSpeedValues
import com.valradex.mobile.core.common.enums.StreamType
import com.valradex.mobile.core.common.enums.VideoStreamFormat
import java.time.LocalDateTime

data class ArchiveReceivingParams(
    override val requestId: String,
    override val cameraId: String,
    override val fps: Int,
    override val streamType: StreamType,
    override val videoStreamFormat: VideoStreamFormat,
    val archiveTimeUtc: LocalDateTime,
    val isForward: Boolean,
    val archiveSpeed: ArchiveSpeedValues,
    override val width: Int,
    override val height: Int,
) : ReceivingParams
