package com.valradex.mobile.core.common.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Разрешения доступные для просмотра трансляции
 */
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
    var Type: PolymorphicValue? = null
)
