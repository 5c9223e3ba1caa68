/*
 * Renumbers the items already in the target folder, type by type. Each type's list is sorted by
 * its current ordinal and then reindexed. Types with no entry in the folder map produce nothing,
 * even if items of that type are selected.
 */
package com.valradex.mobile.viewgrids.data

import com.valradex.mobile.tree.domain.TreeItem
import com.valradex.mobile.tree.domain.TreeItemType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.joinAll

// Get new ordinals for each group in the target folder, offset by the number of selected items.
internal suspend fun CoroutineScope.getItemsWithUpdatedOrdinalsAfterChangingParent(
    itemTypeToAllItemsInTargetFolderMap: Map<TreeItemType, List<TreeItem>>,
    itemTypeToSelectedItemsMap: Map<TreeItemType, List<TreeItem>>,
): List<TreeItem> {
    val updatedItems = mutableListOf<TreeItem>()
    val jobs = itemTypeToAllItemsInTargetFolderMap.map { (type, folderItems) ->
        async {
            // A type with no selected items gets an offset of 0, so its folder items are simply
            // renumbered from 0.
            val selectedItemsOfType = itemTypeToSelectedItemsMap[type] ?: emptyList()
            val itemsOfType = folderItems.sortedBy { it.ordinal }.mapIndexed { i, item ->
                val ordinalOffset = selectedItemsOfType.size
                // For example, with 2 selected items and folder ordinals 5 and 9, the new ordinals
                // are 2 and 3.
                item.copy(ordinal = i + ordinalOffset)
            }
            // The lock is needed because the async blocks may run in parallel and all append to
            // one list.
            synchronized(updatedItems) { updatedItems += itemsOfType }
        }
    }
    // This waits for every type before returning; the order across types follows when each block
    // finishes.
    jobs.joinAll()
    return updatedItems
}
