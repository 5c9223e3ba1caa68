/*
 * Per-camera filter store whose reads and writes are reported through flow as items keyed by
 * cameraId.
 */
package com.valradex.mobile.features.events.domain

import kotlinx.coroutines.flow.SharedFlow

interface EventsPanelFiltersRepository {

    val flow: SharedFlow<EventsPanelFiltersRepositoryFlowItem>

    suspend fun saveFilters(cameraId: String, filters: List<EventFilter>)

    /**
     * This returns nothing, so the filters it asks for can only reach callers through flow.
     */
    suspend fun requestFilters(cameraId: String)

    suspend fun removeAllForServer()

    suspend fun setActiveFilter(cameraId: String, filter: EventFilter)

}
