/*
 * Carries scenario fields under capitalized JSON keys for Gson; every property has a default,
 * giving a no-argument constructor.
 */
package com.valradex.mobile.core.common.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class UserScenarioDto(
    @SerializedName("Id")
    var Id: String = "",

    @SerializedName("Name")
    var Name: String = "",

    @SerializedName("NeedConfirmation")
    var NeedConfirmation: Boolean = false
)
