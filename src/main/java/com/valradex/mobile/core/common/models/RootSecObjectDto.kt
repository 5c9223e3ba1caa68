/*
 * Models one root sec object read from JSON: its nested ChildSecObjectsDto entries, channel
 * strings and Id, plus an optional Name. Property names match the keys, so Gson and
 * kotlinx.serialization map it the same way.
 */
package com.valradex.mobile.core.common.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class RootSecObjectDto (
    @SerializedName("ChildSecObjects")
    var ChildSecObjects: ArrayList<ChildSecObjectsDto> = arrayListOf(),

    @SerializedName("ChildChannels")
    var ChildChannels: ArrayList<String> = arrayListOf(),

    @SerializedName("Id")
    var Id: String = "",

    @SerializedName("Name")
    var Name: String? = null,
)
