/*
 * Applies each tree data-source update to the manager's shared state while holding its mutex. Tree
 * info rebuilds the camera map keyed by id and the server folder map, then re-requests the current
 * folder's level; the other two updates only store the current server folder id or the search
 * text.
 */
package com.valradex.mobile.health.data

import com.valradex.mobile.health.domain.SystemHealthCamerasTreeDataSource
import com.valradex.mobile.health.domain.reports.HealthCamera
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.withLock

internal class TreeDataCollector(private val impl: SystemHealthCamerasTreeManagerImpl) : FlowCollector<SystemHealthCamerasTreeDataSource.Data> {
    override suspend fun emit(value: SystemHealthCamerasTreeDataSource.Data) {
        impl.mutex.withLock {
            when (value) {
                is SystemHealthCamerasTreeDataSource.TreeInfo -> {
                    impl.cameraMap = value.cameraInfo.associateBy(HealthCamera::id)
                    impl.serverFoldersMap = impl.buildServerFoldersMap(value)
                    // Runs after both maps are replaced, so the rebuilt level sees the new data.
                    impl.requestOneLevelItemsInternal(impl.currentFolderId)
                }

                is SystemHealthCamerasTreeDataSource.CurrentServerId -> {
                    impl.currentServerFolderId = value.id
                }

                is SystemHealthCamerasTreeDataSource.SearchValue -> {
                    impl.searchValue = value.value
                }
            }
        }
    }
}
