/*
 * For each item type, reads the folder from the repository, drops the items being removed, and
 * renumbers the rest from 0 into the caller's concurrent set.
 */
package com.valradex.mobile.viewgrids.data

import com.valradex.mobile.tree.domain.TreeItem
import com.valradex.mobile.tree.domain.TreeItemType
import com.valradex.mobile.tree.domain.TreesRepository
import java.util.concurrent.ConcurrentHashMap

internal suspend fun itemsWithUpdatedOrdinalsAfterRemove(
    treesRepository: TreesRepository,
    parentId: String,
    updatedItems: ConcurrentHashMap.KeySetView<TreeItem, Boolean>,
    itemsToRemove: List<TreeItem>,
) {
    TreeItemType.entries.forEach { type ->
        val folder = treesRepository.get(parentId, type)

        // The removal relies on TreeItem equality, and duplicate entries collapse into one.
        // Kotlin's set operations keep the repository order.
        val folderWithRemovedPickedItems = folder.toSet() - itemsToRemove.toSet()

        // For example, removing B from A, B, C gives A with ordinal 0 and C with ordinal 1.
        val folderWithUpdatedOrdinals = folderWithRemovedPickedItems.mapIndexed { i, item ->
            item.copy(ordinal = i)
        }

        updatedItems += folderWithUpdatedOrdinals
    }
}
