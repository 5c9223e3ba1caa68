/*
 * Holds an RTSP server's settings (enabled flag, TCP port, MJPEG flag), each mapped by Gson to the
 * JSON key of the same name.
 */
package com.valradex.mobile.Storage

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class RtspServerInfoDto (
    @SerializedName("IsEnabled")
    var IsEnabled: Boolean? = null,

    @SerializedName("TcpPort")
    var TcpPort: Int? = null,

    @SerializedName("IsMjpegEnabled")
    var IsMjpegEnabled: Boolean? = null,
)
