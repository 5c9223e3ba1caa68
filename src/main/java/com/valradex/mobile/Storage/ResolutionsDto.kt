/*
 * Holds the settings for one resolution, readable by both Gson and kotlinx.serialization. Every
 * field defaults to null, so a missing key leaves that field null.
 */
package com.valradex.mobile.Storage

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class ResolutionsDto(
    @SerializedName("Width")
    var Width: Int? = null,

    @SerializedName("Height")
    var Height: Int? = null,

    @SerializedName("IsEnabled")
    var IsEnabled: Boolean? = null,

    @SerializedName("FpsLimit")
    var FpsLimit: Int? = null,

    @SerializedName("UsePFrames")
    var UsePFrames: Boolean? = null,

    @SerializedName("Type")
    @Serializable(with = PolymorphicSerializer::class)
    var Type: PolymorphicValue? = null
)
