/*
 * Runs once per configuration update event inside PreviewManagerImpl's collection, against
 * whichever repository is active then.
 */
package com.valradex.mobile.preview

import com.valradex.mobile.core.common.services.ServerConfigUpdateEvent
import kotlinx.coroutines.flow.FlowCollector

// Removes stored previews of cameras that are no longer in the server configuration
internal class ServerConfigCollector(private val previewManager: PreviewManagerImpl) : FlowCollector<ServerConfigUpdateEvent> {
    override suspend fun emit(value: ServerConfigUpdateEvent) {
        val previewsRepository = previewManager.getPreviewsRepository() ?: return

        val cameraIds = value.serverConfig.channels.map { it.id }.toSet()

        // Set difference: with stored ids a, b, c and channels b, d, only a is removed; d has no
        // stored preview and is ignored.
        val deleteCameraIds = previewsRepository.getOnlyIds().toSet() - cameraIds

        previewsRepository.remove(cameraIds = deleteCameraIds.toList())
    }
}
