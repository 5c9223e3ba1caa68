package com.valradex.mobile.NetworkDto

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Объектное представление разрешения (ширина/высота).
 */

@Serializable
data class Resolution(
    @SerializedName("Width")
    var Width: Int? = null,

    @SerializedName("Height")
    var Height: Int? = null
)
