package com.valradex.mobile.features.events.domain

/**
 * Event filter info to filter [ArchiveEvent].
 */
data class EventFilterInfo(
    val eventIds: List<String>,
    val eventsCategories: List<EventCategory>,
    val eventsInitiators: List<EventInitiator>,
)
