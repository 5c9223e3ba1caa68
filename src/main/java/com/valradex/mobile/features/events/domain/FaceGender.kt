/*
 * Gender labels for a detected face, including an Unknown value.
 */
package com.valradex.mobile.features.events.domain

enum class FaceGender {
    Unknown, Female, Male
}
