/*
 * Describes one channel record as a flat, mutable set of fields (text, on/off flags, an offset,
 * nested stream, scenario and geo-position records) that can be read and written with either Gson
 * or kotlinx.serialization. Every property has a default, so Kotlin also generates a no-argument
 * constructor. That lets Gson build an instance and leave absent keys at their defaults: empty
 * strings, false, empty lists, null or 0f.
 */
package com.valradex.mobile.core.common.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class ChannelDto(
    @SerializedName("Id")
    var Id: String = "",
    @SerializedName("Name")
    var Name: String = "",
    @SerializedName("Description")
    var Description: String = "",
    @SerializedName("DeviceInfo")
    var DeviceInfo: String = "",
    @SerializedName("AttachedToServer")
    var AttachedToServer: String = "",
    @SerializedName("IsDisabled")
    var IsDisabled: Boolean = false,
    @SerializedName("IsSoundOn")
    var IsSoundOn: Boolean = false,
    @SerializedName("IsArchivingEnabled")
    var IsArchivingEnabled: Boolean = false,
    @SerializedName("IsSoundArchivingEnabled")
    var IsSoundArchivingEnabled: Boolean = false,
    @SerializedName("AllowedRealtime")
    var AllowedRealtime: Boolean = false,
    @SerializedName("AllowedArchive")
    var AllowedArchive: Boolean = false,
    @SerializedName("IsPtzOn")
    var IsPtzOn: Boolean = false,
    @SerializedName("IsTransmitSoundOn")
    var IsTransmitSoundOn: Boolean = false,
    @SerializedName("ArchiveMode")
    var ArchiveMode: String = "",
    @SerializedName("Streams")
    var Streams: ArrayList<StreamDto> = ArrayList<StreamDto>(),
    @SerializedName("UserScenarios")
    var UserScenarios: ArrayList<UserScenarioDto> = ArrayList<UserScenarioDto>(),
    @SerializedName("ArchiveStreamType")
    @Serializable(with = PolymorphicSerializer::class)
    var ArchiveStreamType: PolymorphicValue? = null,
    @SerializedName("ArchiveVideoFormat")
    @Serializable(with = PolymorphicSerializer::class)
    var ArchiveVideoFormat: PolymorphicValue? = null,
    @SerializedName("ArchiveRotationMode")
    @Serializable(with = PolymorphicSerializer::class)
    var ArchiveRotationMode: PolymorphicValue? = null,
    @SerializedName("IsFaceRecOn")
    var IsFaceRecOn: Boolean = false,
    @SerializedName("GeoPosition")
    var GeoPosition: GeoPositionDto? = null,
    @SerializedName("IsPeopleCountingOn")
    var IsPeopleCountingOn: Boolean = false,
    @SerializedName("IsObjectCountingOn")
    var IsObjectCountingOn: Boolean = false,
    @SerializedName("TimeZoneOffset")
    var TimeZoneOffset: Float = 0f
)
