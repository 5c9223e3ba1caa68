/*
 * Passes each emitted panel state to the view model and then asks it for filters. The filter
 * request is skipped while no camera is set.
 */
package com.valradex.mobile.features.events.ui.viewmodel

import com.valradex.mobile.features.events.domain.EventsPanelState

import kotlinx.coroutines.flow.FlowCollector

// camera is a lateinit property: reading it before assignment throws
internal val EventsViewModel.isCameraInitialized: Boolean
    get() = try {
        // Read only to trigger the exception; the value itself is discarded.
        camera
        true
    } catch (e: UninitializedPropertyAccessException) {
        false
    }

internal class EventsStateCollector(private val model: EventsViewModel) : FlowCollector<EventsPanelState> {
    override suspend fun emit(value: EventsPanelState) {
        model.handleEventsPanelState(value)
        if (model.isCameraInitialized) {
            model.requestFilters()
        }
    }
}
