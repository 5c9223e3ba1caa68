/*
 * Describes which pan-tilt-zoom features a camera supports, using 20 Boolean flags and two
 * PanTiltDirection values. The same instance can be read or written with either Gson or
 * kotlinx.serialization. equals and hashCode are written out by hand and cover the same 22
 * properties in the same order, so two instances with the same flags are interchangeable as map
 * keys or set members.
 */
package com.valradex.mobile.Ptz

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PtzCapabilities (

    @SerializedName("HomePositionSupports")
    @SerialName("HomePositionSupports")
    var homePositionSupports:Boolean = false,

    @SerializedName("MoveToSupports")
    @SerialName("MoveToSupports")
    var moveToSupports:Boolean = false,

    @SerializedName("AreaZoomSupports")
    @SerialName("AreaZoomSupports")
    var areaZoomSupports:Boolean = false,

    @SerializedName("ZoomSupports")
    @SerialName("ZoomSupports")
    var zoomSupports:Boolean = false,

    @SerializedName("ContiniousZoomSupports")
    @SerialName("ContiniousZoomSupports")
    var continiousZoomSupports:Boolean = false,

    @SerializedName("AbsoluteZoomSupports")
    @SerialName("AbsoluteZoomSupports")
    var absoluteZoomSupports:Boolean = false,

    @SerializedName("MaxMinZoomSupports")
    @SerialName("MaxMinZoomSupports")
    var maxMinZoomSupports:Boolean = false,

    @SerializedName("AutoFocusSupports")
    @SerialName("AutoFocusSupports")
    var autoFocusSupports:Boolean = false,

    @SerializedName("ManualFocusSupports")
    @SerialName("ManualFocusSupports")
    var manualFocusSupports:Boolean = false,

    @SerializedName("ContiniousFocusSupports")
    @SerialName("ContiniousFocusSupports")
    var continiousFocusSupports:Boolean = false,

    @SerializedName("AutoIrisSupports")
    @SerialName("AutoIrisSupports")
    var autoIrisSupports:Boolean = false,

    @SerializedName("ManualIrisSupports")
    @SerialName("ManualIrisSupports")
    var manualIrisSupports:Boolean = false,

    @SerializedName("InfraredLightSupports")
    @SerialName("InfraredLightSupports")
    var infraredLightSupports:Boolean = false,

    @SerializedName("WipersControlSupports")
    @SerialName("WipersControlSupports")
    var wipersControlSupports:Boolean = false,

    @SerializedName("WasherControlSupports")
    @SerialName("WasherControlSupports")
    var washerControlSupports:Boolean = false,


    @SerializedName("SupportedStepMoveDirections")
    @SerialName("SupportedStepMoveDirections")
    var supportedStepMoveDirections: PanTiltDirection = PanTiltDirection.None,

    @SerializedName("SupportedContiniousMoveDirections")
    @SerialName("SupportedContiniousMoveDirections")
    var supportedContiniousMoveDirections: PanTiltDirection = PanTiltDirection.None,


    @SerializedName("SetRelativePositionSupports")
    @SerialName("SetRelativePositionSupports")
    var setRelativePositionSupports:Boolean = false,

    @SerializedName("SetAbsolutePositionSupports")
    @SerialName("SetAbsolutePositionSupports")
    var setAbsolutePositionSupports:Boolean = false,

    @SerializedName("GetAbsolutePositionSupports")
    @SerialName("GetAbsolutePositionSupports")
    var getAbsolutePositionSupports:Boolean = false,

    @SerializedName("BlackWhiteModeSupports")
    @SerialName("BlackWhiteModeSupports")
    var blackWhiteModeSupports:Boolean = false,

    @SerializedName("NightModeSupports")
    @SerialName("NightModeSupports")
    var nightModeSupports:Boolean = false

) {
    // Equality requires the exact same runtime class, not just a subtype.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null other gives a null javaClass, which never equals this class, so null returns
        // false here without a separate check.
        if (javaClass != other?.javaClass) return false

        // Once the class check has passed, this cast cannot fail, and it smart-casts other so its
        // properties can be read below.
        other as PtzCapabilities

        // The first property that differs returns false. The order of these checks only affects
        // speed, never the result.
        if (homePositionSupports != other.homePositionSupports) return false
        if (moveToSupports != other.moveToSupports) return false
        if (areaZoomSupports != other.areaZoomSupports) return false
        if (zoomSupports != other.zoomSupports) return false
        if (continiousZoomSupports != other.continiousZoomSupports) return false
        if (absoluteZoomSupports != other.absoluteZoomSupports) return false
        if (maxMinZoomSupports != other.maxMinZoomSupports) return false
        if (autoFocusSupports != other.autoFocusSupports) return false
        if (manualFocusSupports != other.manualFocusSupports) return false
        if (continiousFocusSupports != other.continiousFocusSupports) return false
        if (autoIrisSupports != other.autoIrisSupports) return false
        if (manualIrisSupports != other.manualIrisSupports) return false
        if (infraredLightSupports != other.infraredLightSupports) return false
        if (wipersControlSupports != other.wipersControlSupports) return false
        if (washerControlSupports != other.washerControlSupports) return false
        // The two direction properties are compared with their own equals, unlike the Boolean
        // flags above.
        if (supportedStepMoveDirections != other.supportedStepMoveDirections) return false
        if (supportedContiniousMoveDirections != other.supportedContiniousMoveDirections) return false
        if (setRelativePositionSupports != other.setRelativePositionSupports) return false
        if (setAbsolutePositionSupports != other.setAbsolutePositionSupports) return false
        if (getAbsolutePositionSupports != other.getAbsolutePositionSupports) return false
        if (blackWhiteModeSupports != other.blackWhiteModeSupports) return false
        if (nightModeSupports != other.nightModeSupports) return false

        // Reached only when all 22 properties match. A property added to the constructor must also
        // be added here and in hashCode, or equal-looking instances could compare or hash
        // differently.
        return true
    }

    // Uses the same 22 properties as equals, so equal instances always produce equal hashes. Every
    // property is a var, so changing one changes the hash of an instance that is already stored in
    // a hash-based collection.
    override fun hashCode(): Int {
        // Boolean.hashCode gives 1231 for true and 1237 for false. For example,
        // homePositionSupports = true starts the result at 1231.
        var result = homePositionSupports.hashCode()
        // Each step multiplies the running value by 31 before adding the next hash, so the field
        // order affects the result. Continuing the example, moveToSupports = false gives 31 × 1231
        // + 1237 = 39398. Intermediate values wrap around on Int overflow.
        result = 31 * result + moveToSupports.hashCode()
        result = 31 * result + areaZoomSupports.hashCode()
        result = 31 * result + zoomSupports.hashCode()
        result = 31 * result + continiousZoomSupports.hashCode()
        result = 31 * result + absoluteZoomSupports.hashCode()
        result = 31 * result + maxMinZoomSupports.hashCode()
        result = 31 * result + autoFocusSupports.hashCode()
        result = 31 * result + manualFocusSupports.hashCode()
        result = 31 * result + continiousFocusSupports.hashCode()
        result = 31 * result + autoIrisSupports.hashCode()
        result = 31 * result + manualIrisSupports.hashCode()
        result = 31 * result + infraredLightSupports.hashCode()
        result = 31 * result + wipersControlSupports.hashCode()
        result = 31 * result + washerControlSupports.hashCode()
        // The direction properties contribute whatever their own hashCode returns, mixed in the
        // same way as the Boolean flags.
        result = 31 * result + supportedStepMoveDirections.hashCode()
        result = 31 * result + supportedContiniousMoveDirections.hashCode()
        result = 31 * result + setRelativePositionSupports.hashCode()
        result = 31 * result + setAbsolutePositionSupports.hashCode()
        result = 31 * result + getAbsolutePositionSupports.hashCode()
        result = 31 * result + blackWhiteModeSupports.hashCode()
        result = 31 * result + nightModeSupports.hashCode()
        // The result reflects the property values in declaration order, so two instances that
        // differ only in which flags are set usually hash differently.
        return result
    }
}
