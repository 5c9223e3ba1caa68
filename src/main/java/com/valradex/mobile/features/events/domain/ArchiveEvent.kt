/*
 * Holds one archived camera event, exposing its private comment only through a trimmed accessor.
 */
package com.valradex.mobile.features.events.domain

import kotlinx.serialization.json.JsonObject

/**
 * Archived event of a camera.
 */
data class ArchiveEvent(
    val eventId: String,
    val cameraId: String,
    val cameraName: String,
    private val comment: String?,
    val category: Int,
    val initiator: Int,
    val timestamp: String,
    val specialEvent: JsonObject?,
) {
    /**
     * Trimmed again on every read; a null comment stays null.
     */
    val eventComment: String? get() = comment?.trim()
}
