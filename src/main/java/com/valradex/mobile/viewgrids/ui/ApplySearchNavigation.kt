/*
 * Rebuilds the tree navigator's back stack from the ancestors of a folder picked in search, then
 * goes to that folder and publishes it as navigation state. The last ancestor is taken as root,
 * and setNewBackStack must run before goTo.
 */
package com.valradex.mobile.viewgrids.ui

import com.valradex.mobile.tree.domain.TreeNavigator
import java.util.Stack

internal suspend fun ViewGridsViewModel.applySearchNavigation(newCurrentFolderId: String?) {
    // Without an explicit id or a current folder, nothing changes.
    val targetId = newCurrentFolderId ?: treeNavigator?.currentFolder?.id ?: return

    val ancestors = viewGridsTreeManager.getAllAncestors(targetId).toMutableList()

    if (ancestors.isEmpty()) {
        resetToRootAfterSearch(targetId)
        treeNavigator?.currentFolder?.let { setNavigationState(it) }
        return
    }

    // When moving, the root entry is removed: [A, B, ROOT] becomes [A, B], with B's parentId set
    // to an empty string.
    if (ancestors.last().id == "ROOT_VIEW_GRIDS_FOLDER_ID"
        && _flowState.value is ViewGridsViewModelState.Moving
    ) {
        ancestors.removeAt(ancestors.lastIndex)
        if (ancestors.isEmpty()) {
            resetToRootAfterSearch(targetId)
            return
        }
        val last = ancestors.last()
        ancestors[ancestors.lastIndex] = last.copy(parentId = "")
    }

    val rootId = ancestors.last().id

    val newBackStack = Stack<TreeNavigator.TreeNavigationItem>()
    // The root is pushed first, so [A, B] gives a stack of B, then A.
    for (i in ancestors.lastIndex downTo 0) {
        newBackStack.add(
            TreeNavigator.TreeNavigationItem(
                id = ancestors[i].id,
                parentId = ancestors[i].parentId
            )
        )
    }

    treeNavigator?.setNewBackStack(
        rootId = rootId,
        stack = newBackStack
    )
    treeNavigator?.goTo(targetId)

    treeNavigator?.currentFolder?.let { setNavigationState(it) }
}
