package com.valradex.mobile.network.domain.rest

import kotlinx.serialization.Serializable

/**
 * One cell of a view grid profile: its place in the grid and the camera shown there. Property
 * names are the JSON keys as written.
 */
@Serializable
class CellDto(
    var Position: Int = 0,
    var CameraId: String = "",
)
