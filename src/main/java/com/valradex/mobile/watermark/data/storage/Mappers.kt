/*
 * Converts between the stored watermark row and the domain settings in both directions, clamping
 * opacity into 0..1 each way and translating location mode between its integer code and the enum.
 */
package com.valradex.mobile.watermark.data.storage

import com.valradex.mobile.watermark.domain.LocationMode
import com.valradex.mobile.watermark.domain.WatermarkSettings

/**
 * An unknown stored locationMode code falls back to SingleDiagonal through fromInt, and a stored
 * opacity of 1.4 comes back as 1.0.
 */
fun WatermarkEntity.toDomain(): WatermarkSettings {
    return WatermarkSettings(
        cameraId = cameraId,
        opacity = opacity.coerceIn(0f, 1f),
        colorArgb = colorArgb,
        isDateAndTimeEnabled = isDateAndTimeEnabled,
        isUserNameEnabled = isUserNameEnabled,
        isComputerNameEnabled = isComputerNameEnabled,
        locationMode = LocationMode.fromInt(locationMode)
    )
}

/**
 * The domain settings carry no server key, so the caller supplies it; together with cameraId it
 * forms the row's primary key.
 */
fun WatermarkSettings.toEntity(serverStorageId: String): WatermarkEntity {
    return WatermarkEntity(
        serverStorageId = serverStorageId,
        cameraId = cameraId,
        opacity = opacity.coerceIn(0f, 1f),
        colorArgb = colorArgb,
        isDateAndTimeEnabled = isDateAndTimeEnabled,
        isUserNameEnabled = isUserNameEnabled,
        isComputerNameEnabled = isComputerNameEnabled,
        locationMode = locationMode.modeInt
    )
}
