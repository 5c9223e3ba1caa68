/*
 * Prepares every folder of one tree level through the view model, each in its own coroutine
 * started in the caller's scope.
 */
package com.valradex.mobile.cameras.ui

import com.valradex.mobile.cameras.domain.CamerasTreeLevel
import com.valradex.mobile.core.common.models.Camera
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

suspend fun CoroutineScope.buildFolders(
    level: CamerasTreeLevel<Camera>,
    model: CamerasViewModel,
    selectedCameraIds: Set<String>?,
    disabledCameraIds: Set<String>?,
): List<Folder> {
    // awaitAll keeps the order of level.folders and throws if any preparation fails.
    return level.folders
        .map { folder ->
            async {
                model.prepareFolder(
                    folder,
                    selectedCameraIds,
                    disabledCameraIds,
                )
            }
        }.awaitAll()
}
