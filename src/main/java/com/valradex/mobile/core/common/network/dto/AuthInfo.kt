/*
 * Serializable credentials; capitalized property names become the serialized keys as written.
 */
package com.valradex.mobile.core.common.network.dto

import kotlinx.serialization.Serializable

@Serializable
data class AuthInfo(
    val UserName: String,
    val Password: String,
    val UserType: String
)
