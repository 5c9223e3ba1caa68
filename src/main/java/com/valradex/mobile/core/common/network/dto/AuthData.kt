/*
 * Serializable envelope pairing a request id and numeric command type with authorization
 * parameters.
 */
package com.valradex.mobile.core.common.network.dto

import kotlinx.serialization.Serializable

@Serializable
data class AuthData(
    val requestId: String,
    val commandType: Int,
    val parameters: AuthorizeCommandParameters
)
