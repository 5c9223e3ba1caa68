/*
 * Responds to every server configuration update. When a monitoring session exists the view model
 * is reset; otherwise navigation goes back to the tabbed screen.
 */
package com.valradex.mobile.health.ui

import com.valradex.mobile.core.common.services.ServerConfigUpdateEvent
import com.valradex.mobile.health.domain.SystemHealthNavigationDirection
import kotlinx.coroutines.flow.FlowCollector

internal class ServerConfigCollector(
    private val model: SystemHealthViewModel,
) : FlowCollector<ServerConfigUpdateEvent> {
    override suspend fun emit(value: ServerConfigUpdateEvent) {
        if (model.monitoringSessionManager.session != null) model.reset()
        else model.navigation.navigate(SystemHealthNavigationDirection.BackToTabbed)
    }
}
