/*
 * Deserialized archive-days reply in which JSON keys ArchiveDays and ChannelId map to archiveDays
 * and cameraId, and all three fields are required.
 */
package com.valradex.mobile.network.domain.rest

import com.valradex.mobile.network.domain.ServerResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class ArchiveDaysResponse(
    @SerialName("ArchiveDays")
    val archiveDays: List<String>,
    @SerialName("ChannelId")
    val cameraId: String,
    @SerialName("ChannelName")
    val channelName: String,
) : ServerResponse()
