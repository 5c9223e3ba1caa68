/*
 * Holds nine on/off capability flags for a mobile device, which can be read and written as JSON
 * through either Gson or kotlinx.serialization, with each flag false unless the data sets it.
 */
package com.valradex.mobile.Storage

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Each SerializedName key equals its property name, so Gson and kotlinx.serialization use the same
 * JSON field names. Every parameter has a default, so a field absent from the input stays false.
 */
@Serializable
data class MobileDevicesCapabilitiesDto(
    @SerializedName("Archive") var Archive: Boolean = false,
    @SerializedName("Ptz") var Ptz: Boolean = false,
    @SerializedName("Hls") var Hls: Boolean = false,
    @SerializedName("AppleMobilePush") var AppleMobilePush: Boolean = false,
    @SerializedName("AndroidMobilePush") var AndroidMobilePush: Boolean = false,
    @SerializedName("Profiles") var Profiles: Boolean = false,
    @SerializedName("UserScenarios") var UserScenarios: Boolean = false,
    @SerializedName("SmartAssistant") var SmartAssistant: Boolean = false,
    @SerializedName("Gis") var Gis: Boolean = false
)
