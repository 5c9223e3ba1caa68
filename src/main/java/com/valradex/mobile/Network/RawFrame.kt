/*
 * Serializable record of one frame (payload, codec data, type and UTC time), plus a local receipt
 * time stamped at construction.
 */
package com.valradex.mobile.Network

import com.valradex.mobile.NetworkDto.FrameType
import java.time.LocalDateTime
import kotlinx.serialization.Serializable

@Serializable
data class RawFrame(
    val payload: ByteArray,
    val codecData: ByteArray,
    val frameType: FrameType,
    @Serializable(with = DateAsLongSerializer::class)
    val dateTimeUtc: LocalDateTime
){
    /**
     * As a body property it is left out of data-class equals, hashCode and copy, and a copy gets a
     * new time.
     */
    @Serializable(with = DateAsLongSerializer::class)
    var receivedLocalDateTime: LocalDateTime

    // Always stamped with the local time of creation, also after deserialization
    init {
        receivedLocalDateTime = LocalDateTime.now()
    }
}
