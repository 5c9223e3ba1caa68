/*
 * Reacts to each server configuration update event for the filters view model.
 */
package com.valradex.mobile.health.ui

import androidx.lifecycle.viewModelScope

import com.valradex.mobile.core.common.services.ServerConfigUpdateEvent
import com.valradex.mobile.health.domain.SystemHealthNavigationDirection

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class ServerConfigUpdateCollector(private val viewModel: FiltersViewModel) :
    FlowCollector<ServerConfigUpdateEvent> {
    override suspend fun emit(value: ServerConfigUpdateEvent) {
        // With no monitoring session, navigation goes back to the tabbed screen and the tree is
        // not reloaded.
        if (viewModel.monitoringSessionManager.session == null) {
            viewModel.navigation.navigate(SystemHealthNavigationDirection.BackToTabbed)
            return
        }
        // The tree info is reloaded first. Its callback then launches onServerConfigUpdated as a
        // separate coroutine in the view model's scope.
        viewModel.loadTreeInfo {
            viewModel.viewModelScope.launch {
                viewModel.onServerConfigUpdated()
            }
        }
    }
}
