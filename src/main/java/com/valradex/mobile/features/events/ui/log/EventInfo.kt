/*
 * Immutable value holding one event's details, compared field by field; only description and
 * specialEvent may be null.
 */
package com.valradex.mobile.features.events.ui.log

import com.valradex.mobile.features.events.domain.SpecialArchiveEvent

data class EventInfo(
    val server: String,
    val camera: String,
    val type: String,
    val initiator: String,
    val description: String?,
    val specialEvent: SpecialArchiveEvent?,
    val isExportAvailable: Boolean
)
