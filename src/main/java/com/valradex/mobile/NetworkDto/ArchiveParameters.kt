/*
 * Serializable record of a direction flag, a speed and a start-time string; its property names are
 * the serialized keys.
 */
package com.valradex.mobile.NetworkDto

import kotlinx.serialization.Serializable

@Serializable
data class ArchiveParameters(
    val IsForward: Boolean,
    val Speed: Double,
    val StartTimeUtc: String
)
