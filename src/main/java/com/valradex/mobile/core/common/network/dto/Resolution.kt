package com.valradex.mobile.core.common.network.dto

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so a payload missing either key still parses.
 */
@Serializable
data class Resolution(
    @SerializedName("Width")
    var Width: Int? = null,
    @SerializedName("Height")
    var Height: Int? = null
)
