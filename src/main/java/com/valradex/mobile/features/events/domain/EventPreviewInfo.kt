package com.valradex.mobile.features.events.domain

import android.graphics.Bitmap

/**
 * Information for event preview.
 */
data class EventPreviewInfo(
    val event: ArchiveEvent,
    val frame: Bitmap?,
    val comment: String?,
)
