/*
 * Serializable cell that places a camera id at a numbered grid position.
 */
package com.valradex.mobile.auth.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class ViewGridCellDto(
    var cameraId: String = "",
    var position: Int = 0
)
