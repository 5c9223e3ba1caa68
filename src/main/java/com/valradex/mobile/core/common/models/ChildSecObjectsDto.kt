/*
 * Recursive DTO for a tree of objects, each with Id, Name, child channel strings and nested
 * children, all defaulting to empty.
 */
package com.valradex.mobile.core.common.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class ChildSecObjectsDto(
    @SerializedName("ChildSecObjects")
    var ChildSecObjects: ArrayList<ChildSecObjectsDto> = arrayListOf(),
    @SerializedName("ChildChannels")
    var ChildChannels: ArrayList<String> = arrayListOf(),
    @SerializedName("Id")
    var Id: String = "",
    @SerializedName("Name")
    var Name: String = "",
)
