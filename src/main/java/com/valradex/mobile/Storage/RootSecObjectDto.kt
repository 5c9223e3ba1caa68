/*
 * Carries one root record with its child objects, child channel strings, an Id and an optional
 * Name; Gson matches each property by its SerializedName key, and defaults fill any missing field.
 */
package com.valradex.mobile.Storage

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class RootSecObjectDto(
   @SerializedName("ChildSecObjects")
   var ChildSecObjects: ArrayList<ChildSecObjectsDto> = arrayListOf(),

   @SerializedName("ChildChannels")
   var ChildChannels: ArrayList<String> = arrayListOf(),

   @SerializedName("Id")
   var Id: String = "",

   @SerializedName("Name")
   var Name: String? = null
)
