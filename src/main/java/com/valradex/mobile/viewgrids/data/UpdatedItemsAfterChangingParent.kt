/*
 * Builds the moved copies of the selected items, with each type handled in its own async block.
 * Each copy gets the target folder as its parent and a name made unique against the same-type
 * names already in the target folder. Its ordinal is its index among the selected items of its
 * type. Each new name is also recorded in the caller's map, keyed by item id.
 */
package com.valradex.mobile.viewgrids.data

import com.valradex.mobile.tree.domain.TreeItem
import com.valradex.mobile.tree.domain.TreeItemType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.joinAll

internal suspend fun CoroutineScope.getUpdatedItemsAfterChangingParent(
    itemTypeToSelectedItemsMap: Map<TreeItemType, List<TreeItem>>,
    itemTypeToAllItemsInTargetFolderMap: Map<TreeItemType, List<TreeItem>>,
    viewGridsTreeManager: ViewGridsTreeManagerImpl,
    itemIdToNewNameMap: MutableMap<String, String>,
    targetFolder: TreeItem,
): List<TreeItem> {
    val updatedItems = mutableListOf<TreeItem>()

    itemTypeToSelectedItemsMap.map { (type, selectedItems) ->
        async {
            // This is null when the target folder has no items of this type; orEmpty then leaves
            // no names to clash with.
            val allItemsOfTypeInTargetFolder = itemTypeToAllItemsInTargetFolderMap[type]

            val allItemsOfTypeInTargetFolderNames = allItemsOfTypeInTargetFolder.orEmpty()
                .map { it.name }

            // Names are checked only against the items already in the folder, not against the
            // other selected items.
            updatedItems += selectedItems.mapIndexed { i, item ->
                val newItemName = viewGridsTreeManager.getUniqueName(
                    item.name,
                    allItemsOfTypeInTargetFolderNames,
                )

                // Remember the new name of each moved item by its id
                itemIdToNewNameMap[item.id] = newItemName

                // Ordinals 0 to n-1 match the offset of n that
                // getItemsWithUpdatedOrdinalsAfterChangingParent applies to the items already in
                // the folder.
                item.copy(
                    parentId = targetFolder.id,
                    name = viewGridsTreeManager.getUniqueName(
                        item.name,
                        allItemsOfTypeInTargetFolderNames,
                    ),
                    ordinal = i,
                )
            }
        }
    }.joinAll()

    return updatedItems
}
