/*
 * Serializable wrapper that holds one error object under the key error.
 */
package com.valradex.mobile.core.common.network.dto

import kotlinx.serialization.Serializable

@Serializable
data class ErrorResponse(
    val error: ErrorParameter
)
