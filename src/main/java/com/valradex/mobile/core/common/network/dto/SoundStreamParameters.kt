package com.valradex.mobile.core.common.network.dto

import kotlinx.serialization.Serializable

/**
 * No defaults, so kotlinx decoding throws when either key is absent.
 */
@Serializable
data class SoundStreamParameters(
    val IsSoundOn : Boolean,
    val SoundFormat : String
)
