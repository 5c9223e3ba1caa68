/*
 * Serializable pair of stream type and format strings, whose capitalized property names serve
 * directly as JSON keys.
 */
package com.valradex.mobile.core.common.network.dto

import kotlinx.serialization.Serializable

@Serializable
data class VideoStreamParameters(
    val StreamType: String,
    val StreamFormat: String,
)
