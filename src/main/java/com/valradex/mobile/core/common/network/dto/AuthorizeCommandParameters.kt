/*
 * Serializable payload that pairs an AuthInfo credential set with a client id.
 */
package com.valradex.mobile.core.common.network.dto

import kotlinx.serialization.Serializable

@Serializable
data class AuthorizeCommandParameters(
    val credentials: AuthInfo,
    val clientId: String
)
