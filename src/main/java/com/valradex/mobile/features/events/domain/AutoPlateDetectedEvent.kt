package com.valradex.mobile.features.events.domain

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class AutoPlateDetectedEvent(
    @SerializedName("IsIdentified")
    var IsIdentified: Boolean = false,
    @SerializedName("PlateText")
    var PlateText: String = "",
    @SerializedName("PlateTextFormat")
    var PlateTextFormat: String = "",
    @SerializedName("Speed")
    var Speed: Double = 0.0,
    @SerializedName("Reliability")
    var Reliability: Double = 0.0,
    @SerializedName("Left")
    var Left: Double = 0.0,
    @SerializedName("Top")
    var Top: Double = 0.0,
    @SerializedName("Width")
    var Width: Double = 0.0,
    @SerializedName("Height")
    var Height: Double = 0.0,
    @SerializedName("LastName")
    var LastName: String = "",
    @SerializedName("FirstName")
    var FirstName: String = "",
    @SerializedName("Patronymic")
    var Patronymic: String = "",
    @SerializedName("CarBrand")
    var CarBrand: String = "",
    @SerializedName("CarColor")
    var CarColor: String = "",
    @SerializedName("AdditionalInfo")
    var AdditionalInfo: String = "",
    @SerializedName("Groups")
    var Groups: ArrayList<String> = ArrayList(),
    @SerializedName("Direction")
    var Direction: Int = -1,
    @SerializedName("ExternalId")
    var ExternalId: String? = null,
    @SerializedName("ExternalOwnerId")
    var ExternalOwnerId: String? = null,
    @SerializedName("ParkingTimeSec")
    var ParkingTimeSec: Double = 0.0,
    @SerializedName("ParkingTimeExceeded")
    var ParkingTimeExceeded: Boolean = false,
    @SerializedName("CurrentParkingCount")
    var CurrentParkingCount: Int = -1,
    @SerializedName("CapacityExceeded")
    var CapacityExceeded: Boolean = false,
    @SerializedName("PlateImageBase64")
    var PlateImageBase64: String = "",
    @SerializedName("GroupColors")
    var GroupColors: Map<String, String>? = null,
    @SerializedName("EventName")
    var EventName: String = "",

    ) :
    SpecialArchiveEvent()
