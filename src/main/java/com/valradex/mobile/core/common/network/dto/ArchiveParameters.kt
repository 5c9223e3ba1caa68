/*
 * Serializable archive playback settings: direction, speed multiplier, and UTC start time as text.
 */
package com.valradex.mobile.core.common.network.dto

import kotlinx.serialization.Serializable

@Serializable
data class ArchiveParameters(
    val IsForward: Boolean,
    val Speed: Double,
    val StartTimeUtc: String
)
