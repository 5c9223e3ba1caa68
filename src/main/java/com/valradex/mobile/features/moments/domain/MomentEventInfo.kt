/*
 * Carries one moment event's ids, its camera, timestamp text and a mutable viewed flag.
 */
package com.valradex.mobile.features.moments.domain

data class MomentEventInfo(
    val eventId: String,
    var isViewed: Boolean,
    val cameraId: String,
    val timeStamp: String,
    val blockId: String,
)
