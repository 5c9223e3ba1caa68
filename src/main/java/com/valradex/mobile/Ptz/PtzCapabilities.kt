package com.valradex.mobile.Ptz

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class PtzCapabilities (

    @SerializedName("HomePositionSupports")
    var HomePositionSupports:Boolean = false,

    @SerializedName("MoveToSupports")
    var MoveToSupports:Boolean = false,

    @SerializedName("AreaZoomSupports")
    var AreaZoomSupports:Boolean = false,

    @SerializedName("ZoomSupports")
    var ZoomSupports:Boolean = false,

    @SerializedName("ContiniousZoomSupports")
    var ContiniousZoomSupports:Boolean = false,

    @SerializedName("AbsoluteZoomSupports")
    var AbsoluteZoomSupports:Boolean = false,

    @SerializedName("MaxMinZoomSupports")
    var MaxMinZoomSupports:Boolean = false,

    @SerializedName("AutoFocusSupports")
    var AutoFocusSupports:Boolean = false,

    @SerializedName("ManualFocusSupports")
    var ManualFocusSupports:Boolean = false,

    @SerializedName("ContiniousFocusSupports")
    var ContiniousFocusSupports:Boolean = false,

    @SerializedName("AutoIrisSupports")
    var AutoIrisSupports:Boolean = false,

    @SerializedName("ManualIrisSupports")
    var ManualIrisSupports:Boolean = false,

    @SerializedName("InfraredLightSupports")
    var InfraredLightSupports:Boolean = false,

    @SerializedName("WipersControlSupports")
    var WipersControlSupports:Boolean = false,

    @SerializedName("WasherControlSupports")
    var WasherControlSupports:Boolean = false,


    @SerializedName("SupportedStepMoveDirections")
    var SupportedStepMoveDirections: PanTiltDirection = PanTiltDirection.None,

    @SerializedName("SupportedContiniousMoveDirections")
    var SupportedContiniousMoveDirections: PanTiltDirection = PanTiltDirection.None,


    @SerializedName("SetRelativePositionSupports")
    var SetRelativePositionSupports:Boolean = false,

    @SerializedName("SetAbsolutePositionSupports")
    var SetAbsolutePositionSupports:Boolean = false,

    @SerializedName("GetAbsolutePositionSupports")
    var GetAbsolutePositionSupports:Boolean = false,

    @SerializedName("BlackWhiteModeSupports")
    var BlackWhiteModeSupports:Boolean = false,

    @SerializedName("NightModeSupports")
    var NightModeSupports:Boolean = false

) {
    // Equality requires the exact same runtime class, not just a subtype.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null other gives a null javaClass here, so null compares unequal without a separate
        // check.
        if (javaClass != other?.javaClass) return false

        // This cast cannot fail: the class check above has already ruled out null and other types.
        other as PtzCapabilities

        // A property added to the constructor must be compared here and hashed below as well.
        // Otherwise equal objects can hash differently, or differing ones compare equal.
        if (HomePositionSupports != other.HomePositionSupports) return false
        if (MoveToSupports != other.MoveToSupports) return false
        if (AreaZoomSupports != other.AreaZoomSupports) return false
        if (ZoomSupports != other.ZoomSupports) return false
        if (ContiniousZoomSupports != other.ContiniousZoomSupports) return false
        if (AbsoluteZoomSupports != other.AbsoluteZoomSupports) return false
        if (MaxMinZoomSupports != other.MaxMinZoomSupports) return false
        if (AutoFocusSupports != other.AutoFocusSupports) return false
        if (ManualFocusSupports != other.ManualFocusSupports) return false
        if (ContiniousFocusSupports != other.ContiniousFocusSupports) return false
        if (AutoIrisSupports != other.AutoIrisSupports) return false
        if (ManualIrisSupports != other.ManualIrisSupports) return false
        if (InfraredLightSupports != other.InfraredLightSupports) return false
        if (WipersControlSupports != other.WipersControlSupports) return false
        if (WasherControlSupports != other.WasherControlSupports) return false
        if (SupportedStepMoveDirections != other.SupportedStepMoveDirections) return false
        if (SupportedContiniousMoveDirections != other.SupportedContiniousMoveDirections) return false
        if (SetRelativePositionSupports != other.SetRelativePositionSupports) return false
        if (SetAbsolutePositionSupports != other.SetAbsolutePositionSupports) return false
        if (GetAbsolutePositionSupports != other.GetAbsolutePositionSupports) return false
        if (BlackWhiteModeSupports != other.BlackWhiteModeSupports) return false
        if (NightModeSupports != other.NightModeSupports) return false

        return true
    }

    // The properties are vars, so changing one after the object is placed in a hash set or map key
    // moves its hash and the entry can no longer be found.
    override fun hashCode(): Int {
        // Boolean hashes are 1231 for true and 1237 for false. Two false flags give 31 * 1237 +
        // 1237 = 39584. Later steps overflow Int and wrap, which is harmless for hashing.
        var result = HomePositionSupports.hashCode()
        result = 31 * result + MoveToSupports.hashCode()
        result = 31 * result + AreaZoomSupports.hashCode()
        result = 31 * result + ZoomSupports.hashCode()
        result = 31 * result + ContiniousZoomSupports.hashCode()
        result = 31 * result + AbsoluteZoomSupports.hashCode()
        result = 31 * result + MaxMinZoomSupports.hashCode()
        result = 31 * result + AutoFocusSupports.hashCode()
        result = 31 * result + ManualFocusSupports.hashCode()
        result = 31 * result + ContiniousFocusSupports.hashCode()
        result = 31 * result + AutoIrisSupports.hashCode()
        result = 31 * result + ManualIrisSupports.hashCode()
        result = 31 * result + InfraredLightSupports.hashCode()
        result = 31 * result + WipersControlSupports.hashCode()
        result = 31 * result + WasherControlSupports.hashCode()
        result = 31 * result + SupportedStepMoveDirections.hashCode()
        result = 31 * result + SupportedContiniousMoveDirections.hashCode()
        result = 31 * result + SetRelativePositionSupports.hashCode()
        result = 31 * result + SetAbsolutePositionSupports.hashCode()
        result = 31 * result + GetAbsolutePositionSupports.hashCode()
        result = 31 * result + BlackWhiteModeSupports.hashCode()
        result = 31 * result + NightModeSupports.hashCode()
        return result
    }
}
