/*
 * Response body listing statistics per camera; the list is nullable despite its empty default.
 */
package com.valradex.mobile.core.common.network.dto

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class GetStatisticCommandResponse(
  @SerializedName("CamerasStatistics")
  var CamerasStatistics: ArrayList<CamerasStatistics>? = ArrayList(),
)
