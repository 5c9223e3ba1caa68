/*
 * Supplies the per-index content of a lazy grid. It finds the item at the index and wraps it in a
 * centred Box that animates placement changes. Inside the Box, it asks LazyGrid to refresh what it
 * tracks for the item's key, using the shared draggable state, the grid state and the inlined
 * items. It then draws the item through LazyGrid.LazyGridItem with the optional ghost, hover and
 * drop-target content.
 */
package com.valradex.mobile.gui.compose.collections

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

internal class ItemContentLambda(
    private val list: List<Any?>,
    private val itemKey: (index: Int, item: Any?) -> Any?,
    private val draggableState: MutableState<DraggableItemInfo<Any?>?>,
    private val listState: LazyGridState,
    private val inlinedItems: MutableList<Any?>,
    private val itemContent: @Composable (item: Any?) -> Unit,
    private val ghostItemContent: (@Composable (item: Any?) -> Unit)?,
    private val hoveredItemContent: (@Composable (item: Any?) -> Unit)?,
    private val dropTargetItemContent: (@Composable (item: Any?) -> Unit)?,
) : @Composable LazyGridItemScope.(Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyGridItemScope, index: Int) {
        // The index comes from the grid and must fall inside the list, or this lookup throws.
        val item: Any? = list[index]

        // animateItem is a member of LazyGridItemScope, so it is reached through the scope passed
        // in.
        Box(with(scope) { Modifier.animateItem() }, contentAlignment = Alignment.Center) {
            // Runs on each composition of the item, before it is drawn, with the key built from
            // the same index and item.
            LazyGrid.updateItemInfoIfNeed(itemKey(index, item), draggableState, listState, inlinedItems)

            LazyGrid.LazyGridItem(
                item = item,
                itemContent = itemContent,
                hoveredStateContent = hoveredItemContent,
                draggableState = draggableState,
                ghostItemContent = ghostItemContent,
                dropTargetItemContent = dropTargetItemContent,
            )
        }
    }
}
