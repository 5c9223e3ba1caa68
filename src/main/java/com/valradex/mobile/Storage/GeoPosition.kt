/*
 * Serializable position holding rotation, latitude and longitude, built from the transfer record
 * through fromDto.
 */
package com.valradex.mobile.Storage

import kotlinx.serialization.Serializable

@Serializable
data class GeoPosition(
    var rotation: Double,
    var latitude: Double,
    var longitude: Double
) {
    companion object {
        /**
         * Copies latitude and longitude unchanged and subtracts 90 from azimuth without wrapping,
         * so azimuth 90 gives rotation 0 and azimuth 0 gives -90.
         */
        fun fromDto(geoPositionDto: GeoPositionDto): GeoPosition {
            return GeoPosition(
                rotation = geoPositionDto.Azimuth - 90,
                latitude = geoPositionDto.Latitude,
                longitude = geoPositionDto.Longitude
            )
        }
    }
}
