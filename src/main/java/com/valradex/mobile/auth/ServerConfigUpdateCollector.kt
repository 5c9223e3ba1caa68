/*
 * Restarts five sync jobs on AuthService's scope for the server in each config update event. Each
 * job collects a change flow for that server and calls notifyNewChangedDetected on every emission.
 * The old jobs are cancelled first, so flows for the previous server stop.
 */
package com.valradex.mobile.Auth

import com.valradex.mobile.core.common.services.ServerConfigUpdateEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class ServerConfigUpdateCollector(
    private val authService: AuthService,
) : FlowCollector<ServerConfigUpdateEvent> {
    override suspend fun emit(event: ServerConfigUpdateEvent) {
        // Cancelling before relaunching leaves one collector per job field; without it, the
        // previous server's jobs would keep notifying alongside the new ones.
        authService.viewGridsSyncJob?.cancel()
        authService.treeItemsSyncJob?.cancel()
        authService.mainPageWidgetSyncJob?.cancel()
        authService.mainPageElementsSyncJob?.cancel()
        authService.momentsSyncJob?.cancel()
        val viewGridsRep = authService.viewGridsRepositoryFactory[event.server.uniqueId]
        authService.viewGridsSyncJob = authService.scope.launch {
            viewGridsRep.flowOnItemsChanged.collect {
                authService.notifyNewChangedDetected()
            }
        }
        val searchRepo = authService.treesRepositoryFactory[event.server.uniqueId]
        authService.treeItemsSyncJob = authService.scope.launch {
            searchRepo.flowOnItemsChanged.collect {
                authService.notifyNewChangedDetected()
            }
        }
        // One main-page repository feeds two jobs: one for widgets and one for elements.
        val mainPageRep = authService.mainPageRepositoryFactory[event.server.uniqueId]
        authService.mainPageWidgetSyncJob = authService.scope.launch {
            mainPageRep.flowWidgets.collect {
                authService.notifyNewChangedDetected()
            }
        }
        authService.mainPageElementsSyncJob = authService.scope.launch {
            mainPageRep.flowElements.collect {
                authService.notifyNewChangedDetected()
            }
        }

        // Moments changes come from a blocks watch manager rather than a repository.
        val momentsBlocksWatchManager = authService.momentsRepositoryFactory.getMomentsBlocksWatchManager(event.server.uniqueId)
        authService.momentsSyncJob = authService.scope.launch {
            momentsBlocksWatchManager.flowBlocks.collect {
                authService.notifyNewChangedDetected()
            }
        }
    }
}
