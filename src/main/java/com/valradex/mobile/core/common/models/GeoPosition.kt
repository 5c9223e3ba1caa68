/*
 * Holds a map position with a rotation, converted from the transfer object.
 */
package com.valradex.mobile.core.common.models

import kotlinx.serialization.Serializable

@Serializable
data class GeoPosition(
    var rotation: Double,
    var latitude: Double,
    var longitude: Double
) {
    companion object {
        /**
         * Rotation is azimuth minus 90, so azimuth 90 gives rotation 0.
         */
        fun fromDto(geoPositionDto: GeoPositionDto): GeoPosition =
            GeoPosition(geoPositionDto.Azimuth - 90, geoPositionDto.Latitude, geoPositionDto.Longitude)
    }
}
