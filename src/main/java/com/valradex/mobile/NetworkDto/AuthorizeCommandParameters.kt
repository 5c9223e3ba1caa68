/*
 * Serializable payload pairing an AuthInfo credentials object with a clientId string.
 */
package com.valradex.mobile.NetworkDto

import kotlinx.serialization.Serializable

@Serializable
data class AuthorizeCommandParameters (
    val credentials: AuthInfo,
    val clientId: String
)
