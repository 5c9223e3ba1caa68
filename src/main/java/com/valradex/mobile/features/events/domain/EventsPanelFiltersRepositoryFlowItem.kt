/*
 * One flow emission for a camera; both filters and activeFilter may be null.
 */
package com.valradex.mobile.features.events.domain

data class EventsPanelFiltersRepositoryFlowItem(
    val cameraId: String,
    val filters: List<EventFilter>?,
    val activeFilter: EventFilter?
)
