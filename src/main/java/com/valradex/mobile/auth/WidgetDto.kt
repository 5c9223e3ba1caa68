/*
 * Serializable widget state with type, order and expanded flag, all given defaults.
 */
package com.valradex.mobile.Auth

import kotlinx.serialization.Serializable

@Serializable
data class WidgetDto(
    var type: Int = 0,
    var order: Int = 0,
    var isExpanded: Boolean = false,
    var serverId: String = ""
)
