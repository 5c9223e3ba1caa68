/*
 * Serializable flag saying whether WebSockets are supported; the capitalized property name serves
 * as its serialized key.
 */
package com.valradex.mobile.core.common.network.dto

import kotlinx.serialization.Serializable

@Serializable
data class WebSocketSupport(
    val IsWebSocketSupported: Boolean,
)
