/*
 * Holds a camera's PTZ capabilities and resolution, both nullable and defaulting to null, with the
 * same keys for Gson and kotlinx.serialization.
 */
package com.valradex.mobile.Ptz

import com.google.gson.annotations.SerializedName
import com.valradex.mobile.core.common.network.dto.Resolution
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CameraCapabilities(
    @SerializedName("PtzCapabilities")
    @SerialName("PtzCapabilities")
    var ptzCapabilities: PtzCapabilities? = null,
    @SerializedName("Resolution")
    @SerialName("Resolution")
    var resolution: Resolution? = null,
)
