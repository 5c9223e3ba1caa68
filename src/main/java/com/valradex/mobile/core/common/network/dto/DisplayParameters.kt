/*
 * Serializable display settings: frame rate, width, height and a full-screen flag, keyed by
 * property names.
 */
package com.valradex.mobile.core.common.network.dto

import kotlinx.serialization.Serializable

@Serializable
data class DisplayParameters(val Fps: Int, val Width: Int, val Height: Int, val isFullScreen: Boolean)
