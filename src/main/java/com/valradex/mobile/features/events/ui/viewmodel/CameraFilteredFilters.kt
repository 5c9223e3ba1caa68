/*
 * Drops every filter item whose cameraId does not match the view model's current camera, and drops
 * all items while no camera is set.
 */
package com.valradex.mobile.features.events.ui.viewmodel

import com.valradex.mobile.features.events.domain.EventsPanelFiltersRepositoryFlowItem

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CameraFilteredFilters(
    private val upstream: Flow<EventsPanelFiltersRepositoryFlowItem>,
    private val model: EventsViewModel,
) : Flow<EventsPanelFiltersRepositoryFlowItem> {

    override suspend fun collect(collector: FlowCollector<EventsPanelFiltersRepositoryFlowItem>) {
        upstream.collect(object : FlowCollector<EventsPanelFiltersRepositoryFlowItem> {
            override suspend fun emit(value: EventsPanelFiltersRepositoryFlowItem) {
                // The camera is read for each item, so a camera switch changes filtering for later
                // items; the initialization check comes first so reading camera.id cannot throw.
                if (model.isCameraInitialized && value.cameraId == model.camera.id) {
                    collector.emit(value)
                }
            }
        })
    }
}
