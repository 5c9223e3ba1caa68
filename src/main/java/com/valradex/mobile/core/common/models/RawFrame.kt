/*
 * Holds one raw frame's bytes, codec data, type, buffering flag and UTC time. EndOfArchiveFrame is
 * one shared empty instance, dated LocalDateTime.MIN, that marks the archive's end.
 */
package com.valradex.mobile.core.common.models

import com.valradex.mobile.core.common.network.dto.FrameType
import java.time.LocalDateTime

open class RawFrame(
    val payload: ByteArray,
    val codecData: ByteArray,
    val frameType: FrameType,
    val isBuffered: Boolean,
    open val dateTimeUtc: LocalDateTime
) {
    /**
     * Пустой фрейм-маркер конца архива
     */
    object EndOfArchiveFrame : RawFrame(
        payload = byteArrayOf(),
        codecData = byteArrayOf(),
        frameType = FrameType.Unknown,
        isBuffered = false,
        dateTimeUtc = LocalDateTime.MIN
    )
}
