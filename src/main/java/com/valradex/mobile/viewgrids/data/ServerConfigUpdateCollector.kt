/*
 * Reacts to every server config update event by telling the view grids tree manager to invalidate
 * its caches.
 */
package com.valradex.mobile.viewgrids.data

import com.valradex.mobile.core.common.services.ServerConfigUpdateEvent
import kotlinx.coroutines.flow.FlowCollector

internal class ServerConfigUpdateCollector(
    private val manager: ViewGridsTreeManagerImpl,
) :
    FlowCollector<ServerConfigUpdateEvent> {
    override suspend fun emit(value: ServerConfigUpdateEvent) {
        manager.invalidateCaches()
    }
}
