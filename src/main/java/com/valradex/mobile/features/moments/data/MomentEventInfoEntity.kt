package com.valradex.mobile.features.moments.data

/**
 * Each moment belongs to one block through blockId; only isViewed can change.
 */
data class MomentEventInfoEntity(
    val id: Long,
    val eventId: String,
    var isViewed: Boolean,
    val cameraId: String,
    val timeStamp: String,
    val blockId: String
)
