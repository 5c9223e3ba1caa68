/*
 * Serializable sound settings: an on/off flag plus an integer format code.
 */
package com.valradex.mobile.NetworkDto

import kotlinx.serialization.Serializable

@Serializable
data class SoundStreamParameters(
    val IsSoundOn: Boolean,
    val SoundFormat: Int
)
