package com.valradex.mobile.network.domain.rest

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * DTO for watermark settings. All fields are optional.
 */
@Serializable
data class WatermarkSettingsDto(
    @SerialName("IsEnabled") val isEnabled: Boolean? = null,
    @SerialName("Opacity") val opacity: Float? = null,
    @SerialName("ColorCode") val colorCode: String? = null,
    @SerialName("IsDateAndTimeEnabled") val isDateAndTimeEnabled: Boolean? = null,
    @SerialName("IsUserNameEnabled") val isUserNameEnabled: Boolean? = null,
    @SerialName("IsComputerNameEnabled") val isComputerNameEnabled: Boolean? = null,
    @SerialName("LocationMode") val locationMode: Int? = null,
)
