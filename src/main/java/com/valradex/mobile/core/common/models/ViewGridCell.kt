/*
 * Serializable grid slot linking an optional position to an optional camera id; both default to
 * null.
 */
package com.valradex.mobile.core.common.models

import kotlinx.serialization.Serializable

@Serializable
data class ViewGridCell(
    var Position: Int? = null,
    var CameraId: String? = null
)
