package com.valradex.mobile.features.events.domain

/**
 * Base of the events panel filters: [DefaultEventFilter] and [CustomEventFilter].
 */
abstract class EventFilter(
    open val id: String,
    open val isActive: Boolean
)
