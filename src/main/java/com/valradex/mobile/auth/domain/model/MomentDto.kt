/*
 * Serializable moment record; every field has a default of empty string or false, so absent keys
 * still decode.
 */
package com.valradex.mobile.auth.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class MomentDto(
    var eventId: String = "",
    var isViewed: Boolean = false,
    var cameraId: String = "",
    var timeStamp: String = "",
    var blockId: String = "",
)
