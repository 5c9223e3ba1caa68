package com.valradex.mobile.cameras.ui

import com.valradex.mobile.core.common.services.ServerConfigUpdateEvent

import kotlinx.coroutines.flow.FlowCollector

/** A custom collector for `ServerConfigUpdateEvent` that invokes the `onServerConfigUpdated`
 * callback of the given `CamerasViewModel`. */
internal class ServerConfigUpdateCollector(private val viewModel: CamerasViewModel) :
    FlowCollector<ServerConfigUpdateEvent> {
    /**
     * The event's contents are unused. Every emission just calls onServerConfigUpdated.
     */
    override suspend fun emit(value: ServerConfigUpdateEvent) {
        viewModel.onServerConfigUpdated()
    }
}
