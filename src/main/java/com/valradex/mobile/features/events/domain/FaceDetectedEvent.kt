/*
 * Models one face-detection event read from or written to JSON, binding each property to the same
 * PascalCase key for both Gson and kotlinx.serialization so either library sees identical field
 * names. Keys missing from a payload fall back to the constructor defaults, and the hand-written
 * equals compares every property one by one.
 */
package com.valradex.mobile.features.events.domain

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A payload without these keys still deserializes, yielding -1 for age, gender and emotion, empty
 * strings for text and 0.0 for the Doubles; groupColors alone is nullable and defaults to null.
 */
@Serializable
data class FaceDetectedEvent(
    @SerializedName("FaceId") @SerialName("FaceId") var faceId: String = "",
    @SerializedName("EventTime") @SerialName("EventTime") var eventTime: String = "",
    @SerializedName("IsIdentified") @SerialName("IsIdentified") var isIdentified: Boolean = false,
    @SerializedName("LastName") @SerialName("LastName") var lastName: String = "",
    @SerializedName("FirstName") @SerialName("FirstName") var firstName: String = "",
    @SerializedName("Patronymic") @SerialName("Patronymic") var patronymic: String = "",
    @SerializedName("AdditionalInfo") @SerialName("AdditionalInfo") var additionalInfo: String = "",
    @SerializedName("Age") @SerialName("Age") var age: Int = -1,
    @SerializedName("Gender") @SerialName("Gender") var gender: Int = -1,
    @SerializedName("Similarity") @SerialName("Similarity") var similarity: Double = 0.0,
    @SerializedName("Groups") @SerialName("Groups") var groups: ArrayList<String> = arrayListOf(),
    @SerializedName("FaceImageBase64") @SerialName("FaceImageBase64") var faceImageBase64: String = "",
    @SerializedName("Top") @SerialName("Top") var top: Double = 0.0,
    @SerializedName("Left") @SerialName("Left") var left: Double = 0.0,
    @SerializedName("Width") @SerialName("Width") var width: Double = 0.0,
    @SerializedName("Height") @SerialName("Height") var height: Double = 0.0,
    @SerializedName("Emotion") @SerialName("Emotion") var emotion: Int = -1,
    @SerializedName("ExternalId") @SerialName("ExternalId") var externalId: String = "",
    @SerializedName("GroupColors") @SerialName("GroupColors") var groupColors: Map<String, String>? = null,
    @SerializedName("EventName") @SerialName("EventName") var eventName: String = ""
): SpecialArchiveEvent() {

    // Doubles are compared by value (IEEE), not via Double.compare
    override fun equals(other: Any?): Boolean {
        // This identity shortcut is the only way an event holding NaN in a Double field can equal
        // itself, since the comparisons below treat NaN as unequal to everything.
        if (this === other) return true
        // A null other gives a null class here, so null returns false before the cast below.
        if (javaClass != other?.javaClass) return false

        other as FaceDetectedEvent

        if (faceId != other.faceId) return false
        if (eventTime != other.eventTime) return false
        if (isIdentified != other.isIdentified) return false
        if (lastName != other.lastName) return false
        if (firstName != other.firstName) return false
        if (patronymic != other.patronymic) return false
        if (additionalInfo != other.additionalInfo) return false
        if (age != other.age) return false
        if (gender != other.gender) return false
        if (similarity != other.similarity) return false
        // List equality is element by element and depends on order, so the same groups in another
        // order are not equal.
        if (groups != other.groups) return false
        if (faceImageBase64 != other.faceImageBase64) return false
        if (top != other.top) return false
        if (left != other.left) return false
        if (width != other.width) return false
        if (height != other.height) return false
        if (emotion != other.emotion) return false
        if (externalId != other.externalId) return false
        // Map equality ignores entry order, but null and an empty map are not equal.
        if (groupColors != other.groupColors) return false
        if (eventName != other.eventName) return false

        return true
    }
}
