/*
 * Serializable pair of an optional grid position and camera id, both defaulting to null.
 */
package com.valradex.mobile.Storage

import kotlinx.serialization.Serializable

@Serializable
data class ViewGridCell(var Position: Int? = null,
                        var CameraId: String? = null)
