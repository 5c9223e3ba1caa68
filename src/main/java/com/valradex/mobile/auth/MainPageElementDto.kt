/*
 * Serializable record pairing a camera-or-view id and a server id with an integer type.
 */
package com.valradex.mobile.Auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults let decoding succeed when a key is missing, leaving empty strings or zero.
 */
@Serializable
data class MainPageElementDto(
    @SerialName("cameraOrViewId")
    var cameraOrViewId: String = "",
    @SerialName("type")
    var type: Int = 0,
    @SerialName("serverId")
    var serverId: String = ""
)
