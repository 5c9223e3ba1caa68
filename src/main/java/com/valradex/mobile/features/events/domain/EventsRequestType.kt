/*
 * Chooses which archive feed loadEvents queries: ordinary events or alarm events.
 */
package com.valradex.mobile.features.events.domain

enum class EventsRequestType {
    ArchiveEvents,
    ArchiveAlarmEvents
}
