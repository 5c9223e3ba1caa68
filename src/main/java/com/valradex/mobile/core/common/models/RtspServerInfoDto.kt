/*
 * Carries the RTSP server settings read from JSON. Every field is nullable and defaults to null,
 * so a missing key stays null instead of becoming false or zero.
 */
package com.valradex.mobile.core.common.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class RtspServerInfoDto(
    @SerializedName("IsEnabled") var IsEnabled: Boolean? = null,
    @SerializedName("TcpPort") var TcpPort: Int? = null,
    @SerializedName("IsMjpegEnabled") var IsMjpegEnabled: Boolean? = null
)
