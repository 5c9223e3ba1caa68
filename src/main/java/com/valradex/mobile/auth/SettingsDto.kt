/*
 * Holds user preferences as one mutable record that kotlinx.serialization can read and write.
 */
package com.valradex.mobile.Auth

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so input lacking a key still decodes, with false, zero or an empty
 * string.
 */
@Serializable
data class SettingsDto(
    var lastSelectedServer: String = "",
    var doNotShowRateAppDialog: Boolean = false,
    var fullScreenFps: Int = 0,
    var multiPictureFps: Int = 0,
    var adaptCorridorCameras: Boolean = false,
    var videoStreamInfo: Boolean = false,
    var yandexMetricaActive: Boolean = false,
    var useDeviceTime: Boolean = false,
    var exportWithTimeStamps: Boolean = false,
    var useCaching: Boolean = false,
    var useOnlyHttp: Boolean = false,
    var language: Int = 0
)
