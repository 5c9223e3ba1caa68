/*
 * Holds app settings as one mutable record that kotlinx.serialization can encode and decode.
 */
package com.valradex.mobile.auth.domain.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding succeeds when fields are missing; platform stores an
 * enum ordinal, so reordering that enum changes what stored numbers mean.
 */
@Serializable
data class SettingsDto (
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
    var language: Int = 0,
    var platform: Int = PlatformDto.Unknown.ordinal,
    var appVersion: String = ""
)
