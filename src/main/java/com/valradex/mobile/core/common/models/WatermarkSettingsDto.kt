/*
 * Holds a watermark's enabled flag, off by default, and an optional display mode, each mapped to a
 * JSON key spelled like its property.
 */
package com.valradex.mobile.core.common.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class WatermarkSettingsDto(
    @SerializedName("IsEnabled")
    var IsEnabled: Boolean = false,
    @SerializedName("DisplayMode")
    var DisplayMode: String? = null,
)
