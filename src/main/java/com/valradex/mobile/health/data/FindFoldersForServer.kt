/*
 * Marks the item's parent as visited, then returns the folders of the common level built for that
 * parent under the server folder, or an empty list; the finally block releases a permit the caller
 * must already hold.
 */
package com.valradex.mobile.health.data

import com.valradex.mobile.tree.domain.TreeItem
import kotlinx.coroutines.sync.Semaphore

private suspend fun findFoldersForServer(
    visitedParentIds: MutableSet<String>,
    item: TreeItem,
    impl: SystemHealthCamerasTreeManagerImpl,
    serverFolderId: String,
    semaphore: Semaphore,
): List<TreeItem> {
    try {
        visitedParentIds.add(item.parentId)
        val treeLevel = impl.buildCommonLevel(
            item.parentId,
            serverFolderId,
        )
        return treeLevel?.folders ?: listOf()
    } finally {
        semaphore.release()
    }
}
