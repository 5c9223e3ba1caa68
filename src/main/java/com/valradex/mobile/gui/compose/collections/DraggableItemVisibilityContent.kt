/*
 * Wraps one item as content for an animated-visibility block. It always draws the item through
 * LazyGrid.LazyGridItem in the Drag state, passing the shared draggable state and the optional
 * drag content.
 */
package com.valradex.mobile.gui.compose.collections

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class DraggableItemVisibilityContent(
    private val item: Any?,
    private val itemContent: @Composable (item: Any?) -> Unit,
    private val draggableState: MutableState<DraggableItemInfo<Any?>?>,
    private val draggableItemContent: (@Composable (item: Any?) -> Unit)?,
) : @Composable AnimatedVisibilityScope.() -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        LazyGrid.LazyGridItem(
            item = item,
            itemContent = itemContent,
            state = LazyGrid.ItemType.Drag,
            draggableState = draggableState,
            draggableITemContent = draggableItemContent,
        )
    }
}
