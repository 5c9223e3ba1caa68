/*
 * Models a recursive tree node with Id, Name, channel strings and nested children, mapped for both
 * Gson and kotlinx.serialization.
 */
package com.valradex.mobile.Storage

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Because every property has a default, JSON keys that are absent decode as empty lists or
 * strings.
 */
@Serializable
data class ChildSecObjectsDto(
    @SerializedName("ChildSecObjects")
    var ChildSecObjects: ArrayList<ChildSecObjectsDto> = arrayListOf(),
    @SerializedName("ChildChannels")
    var ChildChannels: ArrayList<String> = arrayListOf(),
    @SerializedName("Id")
    var Id: String = "",
    @SerializedName("Name")
    var Name: String = ""
)
