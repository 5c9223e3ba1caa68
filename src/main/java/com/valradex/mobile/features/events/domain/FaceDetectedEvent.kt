package com.valradex.mobile.features.events.domain

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Each SerializedName matches its property name, so Gson and kotlinx.serialization read and write
 * the same keys. Every parameter has a default, so keys missing from the input keep these
 * defaults.
 */
@Serializable
data class FaceDetectedEvent(
    @SerializedName("FaceId") var FaceId: String = "",
    @SerializedName("EventTime") var EventTime: String = "",
    @SerializedName("IsIdentified") var IsIdentified: Boolean = false,
    @SerializedName("LastName") var LastName: String = "",
    @SerializedName("FirstName") var FirstName: String = "",
    @SerializedName("Patronymic") var Patronymic: String = "",
    @SerializedName("AdditionalInfo") var AdditionalInfo: String = "",
    @SerializedName("Age") var Age: Int = -1,
    @SerializedName("Gender") var Gender: Int = -1,
    @SerializedName("Similarity") var Similarity: Double = 0.0,
    @SerializedName("Groups") var Groups: ArrayList<String> = arrayListOf(),
    @SerializedName("FaceImageBase64") var FaceImageBase64: String = "",
    @SerializedName("Top") var Top: Double = 0.0,
    @SerializedName("Left") var Left: Double = 0.0,
    @SerializedName("Width") var Width: Double = 0.0,
    @SerializedName("Height") var Height: Double = 0.0,
    @SerializedName("Emotion") var Emotion: Int = -1,
    @SerializedName("ExternalId") var ExternalId: String = "",
    @SerializedName("GroupColors") var GroupColors: Map<String, String>? = null,
    @SerializedName("EventName") var EventName: String = ""
): SpecialArchiveEvent() {

    // Doubles are compared by value (IEEE), not via Double.compare
    override fun equals(other: Any?): Boolean {
        // Same instance is equal even when a Double field is NaN, which the value checks below
        // would reject.
        if (this === other) return true
        // This also returns false for null.
        if (javaClass != other?.javaClass) return false

        other as FaceDetectedEvent

        if (FaceId != other.FaceId) return false
        if (EventTime != other.EventTime) return false
        if (IsIdentified != other.IsIdentified) return false
        if (LastName != other.LastName) return false
        if (FirstName != other.FirstName) return false
        if (Patronymic != other.Patronymic) return false
        if (AdditionalInfo != other.AdditionalInfo) return false
        if (Age != other.Age) return false
        if (Gender != other.Gender) return false
        if (Similarity != other.Similarity) return false
        // List equality is element by element and order-sensitive.
        if (Groups != other.Groups) return false
        if (FaceImageBase64 != other.FaceImageBase64) return false
        if (Top != other.Top) return false
        if (Left != other.Left) return false
        if (Width != other.Width) return false
        if (Height != other.Height) return false
        if (Emotion != other.Emotion) return false
        if (ExternalId != other.ExternalId) return false
        // A null map and an empty map are not equal.
        if (GroupColors != other.GroupColors) return false
        if (EventName != other.EventName) return false

        return true
    }
}
