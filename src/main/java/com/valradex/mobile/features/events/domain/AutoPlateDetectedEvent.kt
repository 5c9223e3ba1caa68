/*
 * Holds one plate-recognition event as a mutable data class that can be read from or written to
 * JSON with either Gson or kotlinx.serialization. Each property carries both libraries' name
 * annotations with the same PascalCase key, so both paths map identical JSON. The class inherits
 * from SpecialArchiveEvent, and every property has a default, so a payload that lacks a key still
 * yields an object.
 */
package com.valradex.mobile.features.events.domain

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both annotations must be changed together. For example, renaming only the SerialName of
 * plateText from "PlateText" would leave Gson reading one key and kotlinx.serialization another.
 * Unset fields fall back to fixed values: false, 0.0 or "" for most fields, -1 for direction and
 * currentParkingCount, an empty list for groups, and null for externalId, externalOwnerId and
 * groupColors. Because every constructor parameter has a default, Kotlin also emits a no-argument
 * constructor on the JVM. The properties are var, so callers can change an event after decoding
 * it.
 */
@Serializable
data class AutoPlateDetectedEvent(
    @SerializedName("IsIdentified")
    @SerialName("IsIdentified") var isIdentified: Boolean = false,
    @SerializedName("PlateText")
    @SerialName("PlateText") var plateText: String = "",
    @SerializedName("PlateTextFormat")
    @SerialName("PlateTextFormat") var plateTextFormat: String = "",
    @SerializedName("Speed")
    @SerialName("Speed") var speed: Double = 0.0,
    @SerializedName("Reliability")
    @SerialName("Reliability") var reliability: Double = 0.0,
    @SerializedName("Left")
    @SerialName("Left") var left: Double = 0.0,
    @SerializedName("Top")
    @SerialName("Top") var top: Double = 0.0,
    @SerializedName("Width")
    @SerialName("Width") var width: Double = 0.0,
    @SerializedName("Height")
    @SerialName("Height") var height: Double = 0.0,
    @SerializedName("LastName")
    @SerialName("LastName") var lastName: String = "",
    @SerializedName("FirstName")
    @SerialName("FirstName") var firstName: String = "",
    @SerializedName("Patronymic")
    @SerialName("Patronymic") var patronymic: String = "",
    @SerializedName("CarBrand")
    @SerialName("CarBrand") var carBrand: String = "",
    @SerializedName("CarColor")
    @SerialName("CarColor") var carColor: String = "",
    @SerializedName("AdditionalInfo")
    @SerialName("AdditionalInfo") var additionalInfo: String = "",
    @SerializedName("Groups")
    @SerialName("Groups") var groups: ArrayList<String> = ArrayList(),
    @SerializedName("Direction")
    @SerialName("Direction") var direction: Int = -1,
    @SerializedName("ExternalId")
    @SerialName("ExternalId") var externalId: String? = null,
    @SerializedName("ExternalOwnerId")
    @SerialName("ExternalOwnerId") var externalOwnerId: String? = null,
    @SerializedName("ParkingTimeSec")
    @SerialName("ParkingTimeSec") var parkingTimeSec: Double = 0.0,
    @SerializedName("ParkingTimeExceeded")
    @SerialName("ParkingTimeExceeded") var parkingTimeExceeded: Boolean = false,
    @SerializedName("CurrentParkingCount")
    @SerialName("CurrentParkingCount") var currentParkingCount: Int = -1,
    @SerializedName("CapacityExceeded")
    @SerialName("CapacityExceeded") var capacityExceeded: Boolean = false,
    @SerializedName("PlateImageBase64")
    @SerialName("PlateImageBase64") var plateImageBase64: String = "",
    @SerializedName("GroupColors")
    @SerialName("GroupColors") var groupColors: Map<String, String>? = null,
    @SerializedName("EventName")
    @SerialName("EventName") var eventName: String = "",

    ) :
    SpecialArchiveEvent()
