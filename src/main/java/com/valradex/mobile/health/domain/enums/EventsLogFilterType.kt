/*
 * Keys for the events-log filters held by EventsFilterManager.
 */
package com.valradex.mobile.health.domain.enums

enum class EventsLogFilterType {
    Period,
    EventType,
    Servers,
    Cameras
}
