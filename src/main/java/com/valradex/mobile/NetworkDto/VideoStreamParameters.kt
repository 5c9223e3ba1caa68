/*
 * Serializable pair of StreamType and StreamFormat strings, keyed by property names.
 */
package com.valradex.mobile.NetworkDto

import kotlinx.serialization.Serializable

@Serializable
data class VideoStreamParameters(
    val StreamType: String,
    val StreamFormat: String,
)
