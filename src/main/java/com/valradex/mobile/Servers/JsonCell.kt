/*
 * Serializable pairing of a position number with a camera id string.
 */
package com.valradex.mobile.Servers

import kotlinx.serialization.Serializable

@Serializable
data class JsonCell (var Position : Int, var CameraId : String)
