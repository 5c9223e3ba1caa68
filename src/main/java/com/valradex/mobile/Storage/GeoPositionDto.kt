/*
 * Serializable transfer record whose Gson names match its property names; every field defaults to
 * 0.0 when not supplied.
 */
package com.valradex.mobile.Storage

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class GeoPositionDto(
    @SerializedName("Latitude") var Latitude:Double=0.0,
    @SerializedName("Longitude") var Longitude:Double=0.0,
    @SerializedName("Azimuth") var Azimuth:Double=0.0
)
