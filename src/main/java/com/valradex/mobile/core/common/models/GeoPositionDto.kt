/*
 * Carries latitude, longitude and azimuth under capitalized JSON keys; each defaults to 0.0 when
 * absent.
 */
package com.valradex.mobile.core.common.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class GeoPositionDto(
    @SerializedName("Latitude") var Latitude: Double = 0.0,
    @SerializedName("Longitude") var Longitude: Double = 0.0,
    @SerializedName("Azimuth") var Azimuth: Double = 0.0
)
