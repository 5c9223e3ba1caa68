package com.valradex.mobile.network.domain.rest

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One camera of the /webapi/cameras?include=watermark answer with its watermark settings.
 */
@Serializable
data class CameraWithWatermarkDto(
    @SerialName("ChannelId") val channelId: String? = null,
    @SerialName("WatermarkSettings") val watermarkSettings: WatermarkSettingsDto? = null,
)
