/*
 * Re-syncs tree navigation when search toggles by rebuilding the navigator's back stack from the
 * target folder's ancestors, then publishing the current folder.
 */
package com.valradex.mobile.cameras.ui

import com.valradex.mobile.tree.domain.TreeNavigator

import java.util.Stack

internal suspend fun CamerasViewModel.onSearchIsActiveChanged(newCurrentFolderId: String?) {
    // An explicit id wins, then the navigator's current folder; with neither, nothing changes.
    val currentFolderId =
        newCurrentFolderId ?: treeNavigator?.currentFolder?.id ?: return

    val allAncestors = camerasTreeManager.getAllAncestors(currentFolderId)
    // With no ancestors there is no path to rebuild, so only this folder's level is requested.
    if (allAncestors.isEmpty()) {
        camerasTreeManager.requestOneLevelItems(currentFolderId)
        this.treeNavigator?.currentFolder?.let { setNavigationState(it) }
        return
    }

    val rootFolderId = allAncestors.last().id
    val newBackStack =
        Stack<TreeNavigator.TreeNavigationItem>()
            .apply {
                // The last ancestor is treated as the root, so reverse order pushes it first: for
                // [parent, grand, root], root, grand and parent are pushed, leaving parent on top.
                for (index in allAncestors.indices.reversed()) {
                    push(
                        TreeNavigator.TreeNavigationItem(
                            id = allAncestors[index].id,
                            parentId = allAncestors[index].parentId,
                        )
                    )
                }
            }
    this.treeNavigator?.setNewBackStack(rootFolderId, newBackStack)
    this.treeNavigator?.goTo(currentFolderId)

    this.treeNavigator?.currentFolder?.let { setNavigationState(it) }
}
