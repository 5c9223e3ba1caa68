/*
 * Serializable error detail pairing a message text with an integer reason code.
 */
package com.valradex.mobile.NetworkDto

import kotlinx.serialization.Serializable

@Serializable
data class ErrorParameter(
    val message: String,
    val reason: Int
)
