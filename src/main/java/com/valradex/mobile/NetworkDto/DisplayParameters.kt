/*
 * Serializable display settings: frame rate, width, height and a full-screen flag.
 */
package com.valradex.mobile.NetworkDto

import kotlinx.serialization.Serializable

@Serializable
data class DisplayParameters(
    val Fps: Int,
    val Width: Int,
    val Height: Int,
    val isFullScreen: Boolean
)
