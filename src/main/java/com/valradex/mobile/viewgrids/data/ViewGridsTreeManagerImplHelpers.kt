/*
 * Helps the view grids tree manager load the grids behind element items, pick folders other than
 * the default one, and gather the tree items a change touches. Each add extension calls a manager
 * method and puts the result into a shared ConcurrentHashMap key set. Several steps, possibly
 * running concurrently, can therefore merge into one set of updated items, and an item added twice
 * is kept once.
 */
package com.valradex.mobile.viewgrids.data

import com.valradex.mobile.tree.domain.TreeItem
import com.valradex.mobile.tree.domain.TreeItemType
import com.valradex.mobile.viewgrids.domain.ViewGrid
import com.valradex.mobile.viewgrids.domain.ViewGridsRepository
import com.valradex.mobile.viewgrids.domain.ViewGridsTreeManager
import java.util.concurrent.ConcurrentHashMap

internal suspend fun loadViewGrids(
    treeItems: List<TreeItem>,
    repository: ViewGridsRepository,
): List<ViewGrid> {
    // Only Element items map to grids, and items with a null id are dropped before the remaining
    // ids go to the repository in a single call.
    val ids = treeItems
        .filter { it.type == TreeItemType.Element }
        .mapNotNull { it.id }
    return repository.get(ids)
}

// Folders, excluding the default one.
internal fun folderItems(treeItems: List<TreeItem>) = treeItems
    .filter {
        it.type == TreeItemType.Folder &&
            !ViewGridsTreeManager.isDefaultId(it.id)
    }

/**
 * Adds the items changed by moving the selection into targetItem, applying the renames in
 * itemIdToNewNameMap, and returns true only if the set grew.
 */
internal suspend fun ViewGridsTreeManagerImpl.addUpdatedItemsAfterChangingParent(
    updatedItems: ConcurrentHashMap.KeySetView<TreeItem, Boolean>,
    targetItem: TreeItem,
    itemTypeToSelectedItemsMap: Map<TreeItemType, List<TreeItem>>,
    itemTypeToAllItemsInTargetFolderMap: Map<TreeItemType, List<TreeItem>>,
    itemIdToNewNameMap: Map<String, String>,
) = updatedItems.addAll(
    getUpdatedItemsAfterChangingParent(
        targetItem,
        itemTypeToSelectedItemsMap,
        itemTypeToAllItemsInTargetFolderMap,
        itemIdToNewNameMap,
    ),
)

internal suspend fun ViewGridsTreeManagerImpl.addItemsWithUpdatedOrdinalsAfterChangingParent(
    updatedItems: ConcurrentHashMap.KeySetView<TreeItem, Boolean>,
    itemTypeToSelectedItemsMap: Map<TreeItemType, List<TreeItem>>,
    itemTypeToAllItemsInTargetFolderMap: Map<TreeItemType, List<TreeItem>>,
) = updatedItems.addAll(
    getItemsWithUpdatedOrdinalsAfterChangingParent(
        itemTypeToSelectedItemsMap,
        itemTypeToAllItemsInTargetFolderMap,
    ),
)

/**
 * Flattens the per-type selections into one list, then asks the manager which ordinals shift after
 * those items are removed.
 */
internal suspend fun ViewGridsTreeManagerImpl.addItemsWithUpdatedOrdinalsAfterRemove(
    updatedItems: ConcurrentHashMap.KeySetView<TreeItem, Boolean>,
    itemTypeToSelectedItemsMap: Map<TreeItemType, List<TreeItem>>,
) = updatedItems.addAll(
    getItemsWithUpdatedOrdinalsAfterRemove(
        itemTypeToSelectedItemsMap.values.flatten(),
    ),
)

internal suspend fun ViewGridsTreeManagerImpl.addItemWithAllChildren(
    id: String,
    allItems: List<TreeItem>,
    items: ConcurrentHashMap.KeySetView<TreeItem, Boolean>,
) {
    // An id that does not resolve adds nothing, and otherwise the item and its children found in
    // allItems go into the set.
    val item = tryGetItem(id) ?: return
    items.addAll(getItemWithAllChildren(item, allItems))
}
