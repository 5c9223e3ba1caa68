/*
 * Serializable envelope that pairs a request id and a numeric command type with an
 * AuthorizeCommandParameters payload.
 */
package com.valradex.mobile.NetworkDto

import kotlinx.serialization.Serializable

@Serializable
data class AuthData(
    val requestId: String,
    val commandType: Int,
    val parameters: AuthorizeCommandParameters
)
