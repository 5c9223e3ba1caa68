/*
 * Deserializes a server response whose CamerasWithWatermark list is optional; the property stays
 * null when the key is absent.
 */
package com.valradex.mobile.network.domain.rest

import com.valradex.mobile.network.domain.ServerResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WatermarkSettingsResponse(
    @SerialName("CamerasWithWatermark")
    val camerasWithWatermarkDto: List<CameraWithWatermarkDto>? = null
) : ServerResponse()
