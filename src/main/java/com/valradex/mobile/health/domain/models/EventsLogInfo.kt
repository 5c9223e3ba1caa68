/*
 * Wraps the list of events that make up one events log.
 */
package com.valradex.mobile.health.domain.models

data class EventsLogInfo(
    val eventsInfo: List<EventInfo>
)
