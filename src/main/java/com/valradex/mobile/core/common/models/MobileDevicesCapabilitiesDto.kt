/*
 * Holds on/off capability flags that Gson or kotlinx.serialization can map to JSON, under keys
 * equal to the property names.
 */
package com.valradex.mobile.core.common.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Since every parameter has a default, a missing JSON key leaves its flag at that default: true,
 * except Profiles, SmartAssistant and Gis.
 */
@Serializable
data class MobileDevicesCapabilitiesDto(
	@SerializedName("Archive")
	var Archive: Boolean = true,
	@SerializedName("Ptz")
	var Ptz: Boolean = true,
	@SerializedName("Hls")
	var Hls: Boolean = true,
	@SerializedName("AppleMobilePush")
	var AppleMobilePush: Boolean = true,
	@SerializedName("AndroidMobilePush")
	var AndroidMobilePush: Boolean = true,
	@SerializedName("Profiles")
	var Profiles: Boolean = false,
	@SerializedName("UserScenarios")
	var UserScenarios: Boolean = true,
	@SerializedName("SmartAssistant")
	var SmartAssistant: Boolean = false,
	@SerializedName("Gis")
	var Gis: Boolean = false,
)
