/*
 * Serializable wrapper that nests an ErrorParameter under the key "error".
 */
package com.valradex.mobile.NetworkDto

import kotlinx.serialization.Serializable

@Serializable
data class ErrorResponse(
    val error: ErrorParameter
)
