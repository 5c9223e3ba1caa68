/*
 * Serializable widget record whose fields all have defaults, so absent keys still decode.
 */
package com.valradex.mobile.auth.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class WidgetDto(
    var type: Int = 0,
    var order: Int = 0,
    var isExpanded: Boolean = false,
    var serverId: String = ""
)
