/*
 * Serializable keep-alive message pairing a request identifier with a numeric command type.
 */
package com.valradex.mobile.NetworkDto

import kotlinx.serialization.Serializable

@Serializable
data class KeepAliveCommand(
    val requestId: String,
    val commandType: Int
)
