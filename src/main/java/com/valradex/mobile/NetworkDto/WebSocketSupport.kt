/*
 * Internal serializable wrapper for a single IsWebSocketSupported boolean key.
 */
package com.valradex.mobile.NetworkDto

import kotlinx.serialization.Serializable

@Serializable
internal data class WebSocketSupport (
    val IsWebSocketSupported: Boolean,
)
