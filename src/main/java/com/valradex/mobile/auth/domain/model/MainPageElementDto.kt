/*
 * Serializable main page element record whose fields all have defaults, so each may be absent when
 * decoding.
 */
package com.valradex.mobile.auth.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class MainPageElementDto(
    var cameraOrViewId: String = "",
    var type: Int = 0,
    var serverId: String = ""
)
