package com.valradex.mobile.auth.data

import com.valradex.mobile.core.common.services.ServerConfigUpdateEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch

/**
 * Restarts change tracking for the server whose configuration was updated.
 */
class ServerConfigUpdateCollector(
    private val accountManager: AccountManagerImpl
) : FlowCollector<ServerConfigUpdateEvent> {
    /**
     * Cancelling the previous job first keeps a single tracker alive. Otherwise an earlier
     * server's flows would keep calling notifyNewChangedDetected.
     */
    override suspend fun emit(value: ServerConfigUpdateEvent) {
        accountManager.apply {
            changesDetectedJob?.cancel()
            val uniqueId = value.server.uniqueId
            val viewGridsRepo = viewGridsRepositoryFactory.get(uniqueId)
            val treesRepo = treesRepositoryFactory.get(uniqueId)
            val mainPageRepo = mainPageRepositoryFactory.get(uniqueId)
            val momentsBlocksWatchManager =
                momentsRepositoryFactory.getMomentsBlocksWatchManager(uniqueId)
            changesDetectedJob = scope.launch {
                // A burst across any of the five flows yields one notification. With a
                // 300 ms debounce, three changes 100 ms apart notify once, 300 ms after the last
                // change.
                merge(
                    viewGridsRepo.flowOnItemsChanged,
                    treesRepo.flowOnItemsChanged,
                    mainPageRepo.flowElements,
                    mainPageRepo.flowWidgets,
                    momentsBlocksWatchManager.flowBlocks
                ).debounce(SYNC_DEBOUNCE_TIMEOUT_MS).collect {
                    notifyNewChangedDetected()
                }
            }
        }
    }
}
