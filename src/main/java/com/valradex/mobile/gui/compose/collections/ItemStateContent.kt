/*
 * Draws one item according to its LazyGrid.ItemType. Default uses the plain item content, while
 * every other state uses its own optional content and falls back to the plain content when that
 * content is null. The animated-content scope is accepted but not used.
 */
package com.valradex.mobile.gui.compose.collections

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable

internal class ItemStateContent(
    private val itemContent: @Composable (item: Any?) -> Unit,
    private val item: Any?,
    private val draggableItemContent: (@Composable (item: Any?) -> Unit)?,
    private val ghostItemContent: (@Composable (item: Any?) -> Unit)?,
    private val hoveredItemContent: (@Composable (item: Any?) -> Unit)?,
    private val dropTargetItemContent: (@Composable (item: Any?) -> Unit)?,
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, state: LazyGrid.ItemType) {
        when (state) {
            LazyGrid.ItemType.Default -> itemContent.invoke(item)
            // For example, when no draggable content is given, an item in the Drag state looks the
            // same as in Default.
            LazyGrid.ItemType.Drag -> draggableItemContent?.invoke(item) ?: itemContent.invoke(item)
            LazyGrid.ItemType.Ghost -> ghostItemContent?.invoke(item) ?: itemContent.invoke(item)
            LazyGrid.ItemType.Hover -> hoveredItemContent?.invoke(item) ?: itemContent.invoke(item)
            LazyGrid.ItemType.Target -> dropTargetItemContent?.invoke(item) ?: itemContent.invoke(item)
        }
    }
}
