/*
 * Collects server config update events and, ignoring each event's contents, calls the view model's
 * onServerConfigUpdated once per emitted event.
 */
package com.valradex.mobile.viewgrids.ui

import com.valradex.mobile.core.common.services.ServerConfigUpdateEvent
import kotlinx.coroutines.flow.FlowCollector

internal class ViewGridsConfigUpdateCollector(private val viewModel: ViewGridsViewModel) :
    FlowCollector<ServerConfigUpdateEvent> {

    override suspend fun emit(value: ServerConfigUpdateEvent) {
        viewModel.onServerConfigUpdated()
    }
}
